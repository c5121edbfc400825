/*
 * Holds the shared steps for one HTTP call on java.net connections, using the request and client
 * settings given at construction. Subclasses implement doGet and doPost: they call openConnection,
 * then sendBody for a POST, and then read status, headers and body through contentTypeOf,
 * convertHeaders and readResponseBody. Setup has to finish before the connection is made, so this
 * order matters.
 */
package app.net.exchange

import app.net.ClientConfig
import app.net.HeaderMap
import app.net.HttpRequest
import app.net.HttpResponse
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

abstract class HttpExchange(val request: HttpRequest, val client: ClientConfig) {

    abstract fun doGet(): HttpResponse

    abstract fun doPost(): HttpResponse

    /**
     * Sets the method, request headers and both timeouts but does not connect; the cast means a
     * URL whose connection is not HTTP fails here.
     */
    fun openConnection(url: URL): URLConnection {
        val con = url.openConnection() as HttpURLConnection
        con.requestMethod = request.method.name
        request.headers.values?.forEach { (k, v) -> con.setRequestProperty(k, v)}

        con.connectTimeout = client.connectTimeout
        con.readTimeout = client.readTimeout

        return con
    }

    /**
     * Must run before connect, since output mode and request headers can't change once connected;
     * Content-Type is set even when there is no body.
     */
    fun sendBody(con: HttpURLConnection, request: HttpRequest) {
        con.doOutput = true
        con.setRequestProperty("Content-Type", request.contentType)

        if (request.body != null) {
            val out = OutputStreamWriter(con.outputStream, "UTF-8")
            out.write(request.body)
            out.close()
        }
    }

    fun readResponseBody(con: URLConnection): String {
        var buffer = StringBuffer()
        try {
            con.getInputStream().bufferedReader().use { buffer.apply {
                // Lines are appended with no separator, so a body "a\nb" comes back as "ab".
                it.readLines().forEach { line -> append(line)}
            }}
            return buffer.toString()
        } catch (e: IOException) {
            // HTTP error responses carry their body in the error stream
            buffer = StringBuffer()
            // With no error stream the empty buffer is returned.
            if ((con as HttpURLConnection).errorStream != null) {
                con.errorStream.bufferedReader().use { buffer.apply {
                    it.readLines().forEach { line -> append(line)}
                }}
            }
            return buffer.toString()
        }
    }

    /**
     * Joins all Content-Type values with ", ", so ["a", "b"] gives "a, b"; a missing header gives
     * an empty string.
     */
    fun contentTypeOf(headers: Map<String, List<String>>) =
        (headers.get("Content-Type") ?: emptyList<String>()).joinTo(StringBuilder()).toString()

    fun convertHeaders(headers: Map<String, List<String>>): HeaderMap {
        val map = mutableMapOf<String, String>()

        // Content-Type is left out because contentTypeOf reports it separately; the match is
        // exact, so other spellings of that key stay in the map.
        headers.filterNot { (k) -> k == "Content-Type" }.forEach { (k, v) ->
            // the status line is reported under a null key
            map[k ?: ""] = v.joinTo(StringBuilder()).toString()
        }

        return HeaderMap(map)
    }
}
