/* Stand-in for the obdanex SDK (not served by any registry): its error, carrying an error code. */
package com.obdanex.sdk.ersdk;

public class ERError extends Exception {
    public enum ERErrorCode {
        ER_ERROR_CODE_UNKNOWN,
        ER_ERROR_CODE_INVALID_ARGUMENT,
        ER_ERROR_CODE_APPLET_DOUBLE_STARTUP,
        ER_ERROR_CODE_NO_CREDENTIAL,
        ER_ERROR_CODE_CREDENTIAL_INVALID,
        ER_ERROR_CODE_NO_SERVER_URL_ERROR,
        ER_ERROR_CODE_FAILED_NETWORK,
        ER_ERROR_CODE_PERMISSION_ERROR,
        ER_ERROR_CODE_SUSPENDED_APPLET,
        ER_ERROR_CODE_ACTIVATED_APPLET,
        ER_ERROR_CODE_RUNNING_APPLET,
        ER_ERROR_CODE_NOT_SET_USER_PREF
    }

    private final ERErrorCode code;

    private ERError(ERErrorCode code, Throwable cause) {
        super(code.name(), cause);
        this.code = code;
    }

    public static ERError create(ERErrorCode code) {
        return new ERError(code, null);
    }

    public static ERError create(Throwable cause) {
        if (cause instanceof ERError) {
            return (ERError) cause;
        }
        return new ERError(cause instanceof java.io.IOException ? ERErrorCode.ER_ERROR_CODE_FAILED_NETWORK
                : ERErrorCode.ER_ERROR_CODE_UNKNOWN, cause);
    }

    public ERErrorCode getERErrorCode() {
        return code;
    }
}
