/* Stand-in for the obdanex SDK (not served by any registry): a callback of its sign-in. */
package com.obdanex.auth;

public interface IERAuthChallengeCallback {
    void onSuccess(ERAuthToken authToken);
    void onError(Exception error);
}
