/*
 * Stand-in for Google Tag Manager's Container (play-services-tagmanager, not served): values by
 * key, with Tag Manager's defaults (false, 0, empty text) for keys it does not hold.
 */
package com.google.android.gms.tagmanager;

import java.util.Map;

public class Container {
    private final Map<String, Object> values;

    public Container(Map<String, Object> values) {
        this.values = values;
    }

    public boolean getBoolean(String key) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : false;
    }

    public double getDouble(String key) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : 0.0;
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v == null ? "" : v.toString();
    }
}
