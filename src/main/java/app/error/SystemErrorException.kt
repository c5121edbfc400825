/*
 * Wraps a required underlying throwable as an ApiException with a default system error code and
 * message.
 */
package app.error

class SystemErrorException(
    errorCode: String = "6099",
    errorMessage: String = "System error.",
    errorCause: Throwable
) : ApiException(errorCode, errorMessage, errorCause)
