/*
 * Runs a GET or POST over a plain HTTP connection. Both calls open a configured connection, and
 * POST writes the body first. parseResponse then connects, gathers status, content type, headers
 * and body into an HttpResponse, and always disconnects.
 */
package app.net.exchange.plain

import app.net.ClientConfig
import app.net.HeaderMap
import app.net.HttpRequest
import app.net.HttpResponse
import app.net.exchange.HttpExchange
import java.net.HttpURLConnection

class PlainHttpExchange(client: ClientConfig, private val plainRequest: HttpRequest) :
        HttpExchange(plainRequest, client) {

    override fun doGet(): HttpResponse {
        return parseResponse(openConnection(plainRequest.javaUrl) as HttpURLConnection)
    }

    override fun doPost(): HttpResponse {
        var con = openConnection(plainRequest.javaUrl) as HttpURLConnection
        sendBody(con, plainRequest)

        return parseResponse(con)
    }

    fun parseResponse(con: HttpURLConnection): HttpResponse {
        try {
            // The body is read after status and headers; the finally block disconnects even when a
            // read throws, and the exception still propagates.
            con.connect()

            var statusCode = con.responseCode
            var statusMessage = con.responseMessage
            var contentType: String = contentTypeOf(con.headerFields)
            var headers: HeaderMap = convertHeaders(con.headerFields)
            var body = readResponseBody(con)

            return HttpResponse(statusCode, statusMessage, contentType, headers, body)

        } finally {
            con.disconnect()
        }
    }
}
