/* Stand-in for Login with Amazon (a sign-in service, not served by any registry): a sign-in that the user cancelled. */
package com.amazon.identity.auth.device.api.authorization;

public class AuthCancellation {
    public enum Cause { FAILED_AUTHENTICATION }

    private final Cause cause;
    private final String description;

    public AuthCancellation(Cause cause, String description) {
        this.cause = cause;
        this.description = description;
    }

    public Cause getCause() {
        return cause;
    }

    public String getDescription() {
        return description;
    }
}
