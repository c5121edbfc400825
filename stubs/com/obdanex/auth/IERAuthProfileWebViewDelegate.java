/* Stand-in for the obdanex SDK (not served by any registry): a callback of its sign-in. */
package com.obdanex.auth;

public interface IERAuthProfileWebViewDelegate {
    void onLogout();
    void onError(Exception error);
}
