/*
 * ApiException built from a code and message that the caller supplies, always with a null cause.
 */
package app.error

class BasicApiException(errorCode: String, errorMessage: String) : ApiException(errorCode, errorMessage, null)
