/*
 * Holds a response's status code, message, content type, headers and body; the no-argument
 * constructor gives 200 with empty text and no headers.
 */
package app.net

data class HttpResponse(val responseCode: Int, var message: String?, var contentType: String, var headers: HeaderMap?, var body: String) {
    constructor() : this(200, null, "", null, "")
    init {
        // The code's decimal text must be three characters long, so 200 passes while 99 or 1000
        // throws.
        if (responseCode.toString().length != 3) {
            throw IllegalArgumentException()
        }
    }

    override fun toString(): String =
        "DorveroResponse(responseCode=$responseCode, message=$message, contentType=$contentType, headers=$headers, body=$body)"
}
