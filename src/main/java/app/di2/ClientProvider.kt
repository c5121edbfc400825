/*
 * Function object that builds a new WdpServerLogger, wrapping a LineLogger with NoOpLineHandler,
 * on each call.
 */
package app.di2

import wdp.server.log.WdpServerLogger
import app.log.output.LineLogger
import app.util.defaults.NoOpLineHandler

object ClientProvider : () -> WdpServerLogger {
    override fun invoke(): WdpServerLogger {
        return WdpServerLogger(LineLogger(NoOpLineHandler))
    }
}
