/*
 * Formats a logged response as a header plus indented URL, status and body lines; a null body
 * prints as null.
 */
package wdp.server.log

import app.log.LogFormatter

class ResponseContent(val url: String, val statusCode: Int, val body: String?) : LogFormatter {
    override fun format(): Array<String> {
        return arrayOf(
            "[ResponseContent][WdpServer]",
            "   [URL] $url",
            "   [Status Code] $statusCode",
            "   [Body] $body"
        )
    }
}
