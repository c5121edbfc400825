/*
 * Failure types for Login with Amazon, with the SDK error or cancellation kept as the cause or as
 * a field.
 */
package amazon.lwa

import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.authorization.AuthCancellation

sealed class LwaException private constructor(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message) {
    init {
        initCause(cause)
    }

    /**
     * Final because init calls it; the cause is set once there and may be null.
     */
    final override fun initCause(cause: Throwable?): Throwable = super.initCause(cause)

    class NotLoggedIn : LwaException()

    class AuthErrorException(cause: AuthError?) : LwaException(cause = cause)

    class CancelledException(cancel: AuthCancellation) : LwaException(cancel.description) {
        val cancelCause: AuthCancellation.Cause = cancel.cause
    }

    class AlexaExpired : LwaException()
}
