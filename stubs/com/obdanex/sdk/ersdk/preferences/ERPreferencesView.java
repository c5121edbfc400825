/* Stand-in for the obdanex SDK (not served by any registry): the web view that shows an applet's preference page. */
package com.obdanex.sdk.ersdk.preferences;

import android.content.Context;
import android.webkit.WebView;

import com.obdanex.sdk.ersdk.ERApplet;

import java.net.URL;

public class ERPreferencesView extends WebView {
    private ERPreferencesViewPermissionListener permissionListener;
    private String page;

    public ERPreferencesView(Context context) {
        super(context);
    }

    public ERPreferencesViewPermissionListener getPermissionListener() {
        return permissionListener;
    }

    public void setPermissionListener(ERPreferencesViewPermissionListener listener) {
        permissionListener = listener;
    }

    public void loadPreferences(ERApplet applet, URL url) {
        page = url + "?applet=" + applet.getId();
        loadUrl(page);
    }

    public void reloadPreferences() {
        if (page != null) {
            loadUrl(page);
        }
    }
}
