/*
 * Describes an outgoing request. The url is checked and parsed while the request is being built.
 * Property initializers run in order, so the scheme prefix is checked first and the URL is parsed
 * after that. A scheme other than lowercase http or https, or a URL with invalid syntax, makes the
 * constructor throw IllegalArgumentException. Only the body can change after construction.
 */
package app.net

import app.net.protocol.Protocol
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

class HttpRequest(val method: HttpMethod, val url: String, val contentType: String = "application/json; charset=utf-8", val headers: HeaderMap, var body: String?) {
    /**
     * A url alone gives a GET with a JSON UTF-8 content type, empty headers and no body.
     */
    constructor(url: String) : this(HttpMethod.GET, url, "application/json; charset=utf-8", HeaderMap(), null)
    constructor(method: HttpMethod, url: String) : this(method, url, "application/json; charset=utf-8", HeaderMap(), null)
    constructor(method: HttpMethod, url: String, contentType: String) : this(method, url, contentType, HeaderMap(), null)
    constructor(method: HttpMethod, url: String, contentType: String, headers: HeaderMap) : this(method, url, contentType, headers, null)

    val protocol = try {
        when {
            url.substring(0, Protocol.HTTPS.name.length + 3)  == "${Protocol.HTTPS.name.lowercase()}://" ->
                Protocol.HTTPS
            url.substring(0, Protocol.HTTP.name.length + 3) == "${Protocol.HTTP.name.lowercase()}://" ->
                Protocol.HTTP
            else ->
                throw IllegalArgumentException()
        }
    } catch (e: Exception) {
        when (e) {
            is URISyntaxException, is MalformedURLException, is IndexOutOfBoundsException -> throw IllegalArgumentException()
            else -> throw e
        }
    }

    val javaUrl: URL = try {
        // Syntax errors become IllegalArgumentException. A relative URI makes toURL itself throw
        // IllegalArgumentException.
        URI(url).toURL()
    }catch (e: Exception) {
        when (e) {
            is URISyntaxException, is MalformedURLException -> throw IllegalArgumentException()
            else -> throw e
        }
    }
}
