/*
 * Follows the same GET and POST flow as the plain exchange, but over HTTPS connections and with an
 * optional certificate pinning step. The casts to HttpsURLConnection mean a URL that does not give
 * an HTTPS connection fails with ClassCastException before anything is sent.
 */
package app.net.exchange.secure

import app.net.ClientConfig
import app.net.HeaderMap
import app.net.HttpRequest
import app.net.HttpResponse
import app.net.exchange.HttpExchange
import sdk.server.checkCertificatePins as pinCertificates
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection

class SecureHttpExchange(private val secureClient: ClientConfig, private val secureRequest: HttpRequest) :
        HttpExchange(secureRequest, secureClient) {

    override fun doGet(): HttpResponse {
        var con = openConnection(secureRequest.javaUrl) as HttpsURLConnection
        return parseResponse(con)
    }

    override fun doPost(): HttpResponse {
        var con = openConnection(secureRequest.javaUrl) as HttpsURLConnection
        sendBody(con, secureRequest)

        return parseResponse(con)
    }

    fun parseResponse(con: HttpURLConnection): HttpResponse {
        try {
            con as HttpsURLConnection
            con.connect()
            // Pinning runs right after connect, before status or body are read, and only when the
            // client's pinner is non-empty; server certificates can only be fetched once
            // connected.
            if (!secureClient.pinner.isEmpty()) {
                pinCertificates((con as HttpsURLConnection).serverCertificates, secureClient.pinner)
            }

            var statusCode = (con as HttpsURLConnection).responseCode
            var statusMessage = (con as HttpsURLConnection).responseMessage
            var contentType: String = contentTypeOf((con as HttpsURLConnection).headerFields)
            var headers: HeaderMap = convertHeaders((con as HttpsURLConnection).headerFields)
            var body = readResponseBody(con)

            return HttpResponse(statusCode, statusMessage, contentType, headers, body)

        } finally {
            // Disconnect runs whether pinning, reading or parsing returned or threw.
            con.disconnect()
        }
    }
}
