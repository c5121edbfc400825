/* Stand-in for the obdanex SDK (not served by any registry): its configuration, read from the app's asset obdanex/configuration.json when the app ships one. */
package com.obdanex.auth.internal;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public final class Configuration {
    private static JSONObject root = new JSONObject();

    private Configuration() {
    }

    public static void load(Context context) {
        try (InputStream in = context.getAssets().open("obdanex/configuration.json")) {
            root = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            root = new JSONObject();
        }
    }

    public static String getString(String key) {
        return root.optString(key);
    }

    public static JSONObject getJSONObject(String key) {
        JSONObject value = root.optJSONObject(key);
        return value != null ? value : new JSONObject();
    }
}
