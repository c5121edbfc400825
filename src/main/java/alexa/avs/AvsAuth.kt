/*
 * Declares the authorization states and error codes that are passed to
 * AvsCallback.onAuthStateChanged. AvsDeviceSdk turns the native integers into these enums by
 * ordinal index, so the order of the entries must match the integers the native callback sends.
 */
package alexa.avs

interface AvsAuth {

    enum class State {
        /**
         * The starting state of the AuthObserverInterface. Means that the
         * AuthDelegateInterface has not provided authorization for AVS.
         */
        UNINITIALIZED,
        /**
         * This state indicates that the system has been
         * successfully authorized.
         */
        REFRESHED,
        /**
         * This state means the authorization expired. It prevents the client from
         * participating in any AVS activity that requires authorization (i.e.,
         * everything but the authorization activities).
         */
        EXPIRED,
        /**
         * The terminal state for the AuthObserverInterface. This state means that the
         * AuthDelegateInterface has failed to provide authorization in a
         * recoverable state. This prevents the client from participating in any AVS
         * activity that requires authorization (i.e. everything but the authorization
         * activities).
         */
        UNRECOVERABLE_ERROR
    }

    /**
     * SUCCESS comes first, so ordinal 0 means no error; any index past the last entry makes the
     * ordinal lookup throw.
     */
    enum class Error {
        SUCCESS,
        UNKNOWN_ERROR,
        AUTHORIZATION_FAILED,
        UNAUTHORIZED_CLIENT,
        SERVER_ERROR,
        INVALID_REQUEST,
        INVALID_VALUE,
        AUTHORIZATION_EXPIRED,
        UNSUPPORTED_GRANT_TYPE,
        INVALID_CODE_PAIR,
        AUTHORIZATION_PENDING,
        SLOW_DOWN,
        INTERNAL_ERROR,
        INVALID_CBL_CLIENT_ID
    }

}
