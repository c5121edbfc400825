/*
 * Error details that default to null, so an implementer overrides only the ones it has.
 */
package sony.wena.models.usecase.exception

interface ErrorInfo {
    val idi: String?
        get() = null

    val sdkErrorCode: String?
        get() = null

    val spErrorCode: String?
        get() = null
}
