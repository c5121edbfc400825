/*
 * ApiException for a failed connection, where the cause is required and the code and message have
 * defaults.
 */
package app.error

class ConnectionException(
    errorCode: String = "6003",
    errorMessage: String = "Connection failed.",
    errorCause: Throwable
) : ApiException(errorCode, errorMessage, errorCause)
