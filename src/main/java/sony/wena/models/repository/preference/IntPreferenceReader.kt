/*
 * Reads an Int under the key given at construction, with a caller-supplied fallback.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

internal class IntPreferenceReader(
    private val key: String,
    private val defaultValue: () -> Int
) : (SharedPreferences) -> Int {
    override fun invoke(preferences: SharedPreferences): Int {
        // Only an absent key reaches defaultValue, so a stored zero still reads back as zero.
        return if (preferences.contains(key)) {
            preferences.getInt(key, 0)
        } else {
            defaultValue()
        }
    }
}
