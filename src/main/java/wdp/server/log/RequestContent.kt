/*
 * Formats a logged request as a tagged header followed by indented URL and body lines.
 */
package wdp.server.log

import app.log.LogFormatter

class RequestContent(val url: String, val body: String) : LogFormatter {
    override fun format(): Array<String> {
        return arrayOf(
            "[RequestContent][WdpServer]",
            "   [URL] $url",
            "   [Body] $body"
        )
    }
}
