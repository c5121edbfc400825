package app.log

/**
 * Turns one log entry into the lines that are written.
 */
interface LogFormatter {
    fun format(): Array<String>
}
