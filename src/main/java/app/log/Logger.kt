/*
 * Logging sink that takes a level plus either a formatter or message strings.
 */
package app.log

interface Logger {
    fun log(logLevel: LogLevel, logFormatter: LogFormatter)

    fun log(logLevel: LogLevel, vararg messages: String)
}
