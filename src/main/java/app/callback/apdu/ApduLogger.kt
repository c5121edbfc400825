/*
 * Receives the body of each request sent to the card server and of each response received.
 */
package app.callback.apdu

interface ApduLogger {
    fun logRequest(url: String, body: String)

    fun logResponse(url: String, statusCode: Int, body: String?)
}
