/*
 * Writes an Int under the key fixed at construction and returns the editor, which the caller must
 * apply or commit.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

internal class IntPreferenceWriter(
    private val key: String
) : (SharedPreferences.Editor, Int) -> SharedPreferences.Editor {
    override fun invoke(preferences: SharedPreferences.Editor, value: Int): SharedPreferences.Editor {
        return preferences.putInt(key, value)
    }
}
