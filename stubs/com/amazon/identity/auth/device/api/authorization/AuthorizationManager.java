/* Stand-in for Login with Amazon (a sign-in service, not served by any registry): starts a sign-in. The sign-in service is not rebuilt:
 * every request ends with an error telling that it is not available here. */
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.AuthError;

public final class AuthorizationManager {
    private AuthorizationManager() {
    }

    public static void authorize(AuthorizeRequest request) {
        request.requestContext.deliverError(new AuthError("Login with Amazon is not available"));
    }
}
