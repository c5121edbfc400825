/* Stand-in for Login with Amazon (a sign-in service, not served by any registry): an error of its sign-in. */
package com.amazon.identity.auth.device;

public class AuthError extends Exception {
    public AuthError(String message) {
        super(message);
    }
}
