/*
 * Lists the service errors. Only AppUpdateRequired carries a message, which is passed on to
 * Exception.
 */
package sony.wena.models.usecase.exception

sealed class WenaServiceException(message: String? = null) : Exception(message) {

    class NotLoggedIn : WenaServiceException()

    class AppUpdateRequired(message: String) : WenaServiceException(message)
}
