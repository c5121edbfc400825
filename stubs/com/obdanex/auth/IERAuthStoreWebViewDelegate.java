/* Stand-in for the obdanex SDK (not served by any registry): a callback of its sign-in. */
package com.obdanex.auth;

public interface IERAuthStoreWebViewDelegate {
    void openUrl(android.net.Uri uri);
    void onError(Exception error);
}
