/*
 * Reads a String under the key given at construction and calls the default supplier only when the
 * key is absent.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

internal class StringPreferenceReader(
    private val key: String,
    private val defaultValue: () -> String
) : (SharedPreferences) -> String? {
    override fun invoke(preferences: SharedPreferences): String? {
        return if (preferences.contains(key)) {
            // The empty fallback here is never reached for an absent key, since contains checked
            // first.
            preferences.getString(key, "")
        } else {
            defaultValue()
        }
    }
}
