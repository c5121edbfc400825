/* Stand-in for Login with Amazon (a sign-in service, not served by any registry): the listener of a sign-in. */
package com.amazon.identity.auth.device.api.authorization;

public abstract class AuthorizeListener {
    public abstract void onSuccess(AuthorizeResult result);

    public abstract void onError(com.amazon.identity.auth.device.AuthError error);

    public abstract void onCancel(AuthCancellation cancellation);
}
