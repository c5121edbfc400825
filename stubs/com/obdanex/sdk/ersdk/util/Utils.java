/* Stand-in for the obdanex SDK (not served by any registry): its helpers. */
package com.obdanex.sdk.ersdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class Utils {
    private Utils() {
    }

    public static Gson createGson() {
        return new GsonBuilder().create();
    }
}
