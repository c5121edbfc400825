/*
 * Sends server log entries to one shared logger: plain messages at a chosen level, and workflow
 * markers plus ApduLogger request and response traffic at INFO, each wrapped in a formatter that
 * yields its lines.
 */
package wdp.server.log

import app.callback.apdu.ApduLogger
import app.log.LogLevel
import app.log.Logger as Logger2
import app.log.output.LineLogger
import app.log.workflow.BeginWorkflowFormatter
import app.log.workflow.EndWorkflowFormatter
import app.net.param.RequestParam

/**
 * Every method casts logger to LineLogger, so any other Logger2 throws ClassCastException at the
 * first call.
 */
class WdpServerLogger(val logger: Logger2) :
    ApduLogger {

    fun log(logLevel: LogLevel, vararg message: String) {
        (logger as LineLogger).log(logLevel, "[$logLevel]", *message)
    }

    fun logApiRequest(apiName: String, vararg params: RequestParam) {
        (logger as LineLogger).log(LogLevel.INFO, BeginWorkflowFormatter(apiName, *params))
    }

    fun logApiResponse(apiName: String, vararg params: RequestParam) {
        (logger as LineLogger).log(LogLevel.INFO, EndWorkflowFormatter(apiName, *params))
    }

    override fun logRequest(url: String, body: String) {
        (logger as LineLogger).log(
            LogLevel.INFO, RequestContent(
                url, body
            )
        )
    }

    override fun logResponse(url: String, statusCode: Int, body: String?) {
        (logger as LineLogger).log(
            LogLevel.INFO, ResponseContent(
                url,
                statusCode,
                body
            )
        )
    }
}
