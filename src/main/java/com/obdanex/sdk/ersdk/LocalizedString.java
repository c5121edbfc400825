/*
 * Holds one text in several languages, keyed by language tag, and picks the entry for a locale,
 * falling back to English.
 */
package com.obdanex.sdk.ersdk;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

public class LocalizedString implements Serializable {

    private Map<String, String> mStringMap;

    public LocalizedString(Map<String, String> map) {
        mStringMap = map;
    }

    public String get() {
        return get(Locale.getDefault());
    }

    /**
     * A missing key and a null value both fall back to "en". With only "en" and "ja" keys,
     * get("fr") returns the "en" text, and it returns null if "en" is missing too.
     */
    public String get(String locale) {
        return mStringMap.get(locale) != null ? mStringMap.get(locale) : mStringMap.get("en");
    }

    /**
     * Chinese always becomes "zh-Hans" or "zh-Hant", and Portuguese gets its country added, as in
     * "pt-BR". Any other language uses its bare code, such as "ja".
     */
    public String get(Locale locale) {
        String language = locale.getLanguage();
        final String zh = "zh";
        final String CN = "CN";
        final String HANS = "Hans";
        final String HANT = "Hant";

        if (TextUtils.equals(language, zh)) {
            if (TextUtils.equals(locale.getCountry(), CN)) {
                language = language + "-" + HANS;
            } else {
                if (TextUtils.equals(locale.getScript(), HANS) || TextUtils.equals(locale.getScript(), HANT)) {
                    language = language + "-" + locale.getScript();
                } else {
                    language = language + "-" + HANT;
                }
            }
        } else if (TextUtils.equals(language, "pt")) {
            language = language + "-" + locale.getCountry();
        } else {
            language = locale.getLanguage();
        }

        return get(language);
    }

    /**
     * Returns the held map itself, so changes made through it show up in later lookups.
     */
    public Map<String, String> map() {
        return mStringMap;
    }
}
