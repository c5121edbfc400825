/* Stand-in for the obdanex SDK (not served by any registry): a callback of its sign-in. */
package com.obdanex.auth;

public interface IERAuthCallback {
    void onSuccess();
    void onCancel();
    void onError(Exception error);
}
