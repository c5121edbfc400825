/*
 * Severity levels passed with each Logger call: DEBUG, INFO, then ERROR.
 */
package app.log

enum class LogLevel {
    DEBUG,
    INFO,
    ERROR
}
