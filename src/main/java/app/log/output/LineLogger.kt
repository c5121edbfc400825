/*
 * Logger that drops messages below a threshold level and sends each remaining line, in order, to
 * the supplied output function.
 */
package app.log.output

import app.log.LogFormatter
import app.log.LogLevel
import app.log.Logger

class LineLogger(private val output : (String) -> Unit, private val outputLogLevel : LogLevel = LogLevel.DEBUG): Logger {

    override fun log(logLevel: LogLevel, logFormatter: LogFormatter) {
        // Inclusive check: a message whose level equals outputLogLevel is written, and format()
        // runs only when it passes.
        if(logLevel >= outputLogLevel) {
            logFormatter.format().forEach {
                output(it)
            }
        }
    }

    override fun log(logLevel: LogLevel, vararg messages: String) {
        if(logLevel >= outputLogLevel) {
            messages.forEach {
                output(it)
            }
        }
    }
}
