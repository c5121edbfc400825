/*
 * Stores the package name; a null argument removes the stored value.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

internal object MusicAppPackageNameWriter : (SharedPreferences.Editor, String?) -> SharedPreferences.Editor {
    override fun invoke(preferences: SharedPreferences.Editor, value: String?): SharedPreferences.Editor {
        return preferences.putString("MUSIC_APP_PACKAGE_NAME", value)
    }
}
