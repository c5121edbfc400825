/*
 * Reads the Boolean under a fixed key and falls back to the supplied default only when the key is
 * absent.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

/**
 * 指定したキーに対応するBoolean値を読み込むクラス
 */
internal class ReadBooleanPreference(
    private val key: String,
    private val defaultValue: () -> Boolean
) : (SharedPreferences) -> Boolean {
    /**
     * Boolean値を読み込む。
     */
    override fun invoke(preference: SharedPreferences): Boolean {
        // Checking contains first tells a stored false apart from no value, so the default applies
        // only to missing keys.
        if (preference.contains(key)) {
            // The false passed here is never returned, because the key is known to exist.
            return preference.getBoolean(key, false)
        }

        return defaultValue()
    }
}
