/*
 * ApiException for an unacceptable request, with a default code and message and no cause.
 */
package app.error

class RequestException(
    errorCode: String = "6001",
    errorMessage: String = "Request is unacceptable."
) : ApiException(errorCode, errorMessage, null)
