/* Stand-in for the obdanex SDK (not served by any registry): an error of its sign-in; the cause is an ERError where the SDK gave one. */
package com.obdanex.auth;

public class ERAuthError extends Exception {
    public ERAuthError(String message, Throwable cause) {
        super(message, cause);
    }
}
