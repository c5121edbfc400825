/* Stand-in for the obdanex SDK (not served by any registry): the access token that its sign-in hands out. */
package com.obdanex.auth;

public class ERAuthToken {
    private final String accessToken;

    public ERAuthToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
