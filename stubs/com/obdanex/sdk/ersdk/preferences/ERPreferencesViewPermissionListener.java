/* Stand-in for the obdanex SDK (not served by any registry): what its preference page asks of the app. */
package com.obdanex.sdk.ersdk.preferences;

public interface ERPreferencesViewPermissionListener {
    void requestPermissionScreen(String permissionType);

    void requestAuthScreen(String blockId);

    void requestDeleteAuthScreen(String blockId);
}
