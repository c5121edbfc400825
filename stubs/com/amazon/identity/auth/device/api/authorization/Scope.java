/* Stand-in for Login with Amazon (a sign-in service, not served by any registry): a scope asked for at sign-in. */
package com.amazon.identity.auth.device.api.authorization;

public class Scope {
    final String name;
    final org.json.JSONObject data;

    Scope(String name, org.json.JSONObject data) {
        this.name = name;
        this.data = data;
    }
}
