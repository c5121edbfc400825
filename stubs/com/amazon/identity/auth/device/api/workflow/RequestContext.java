/* Stand-in for Login with Amazon (a sign-in service, not served by any registry): holds the listeners of the sign-ins started from a screen. */
package com.amazon.identity.auth.device.api.workflow;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;

import java.util.ArrayList;
import java.util.List;

public class RequestContext {
    private final List<AuthorizeListener> listeners = new ArrayList<>();

    private RequestContext() {
    }

    public static RequestContext create(Context context) {
        return new RequestContext();
    }

    public void onResume() {
    }

    public void registerListener(AuthorizeListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(AuthorizeListener listener) {
        listeners.remove(listener);
    }

    public void deliverError(AuthError error) {
        for (AuthorizeListener listener : new ArrayList<>(listeners)) {
            listener.onError(error);
        }
    }
}
