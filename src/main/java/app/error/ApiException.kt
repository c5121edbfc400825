/*
 * Base runtime exception that keeps its error code, message and optional cause in its own fields.
 */
package app.error

open class ApiException(val errorCode: String, val errorMessage: String, val errorCause: Throwable?) : RuntimeException(errorMessage, errorCause)
