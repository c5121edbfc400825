/*
 * Stores the package name through toString, so a null argument is written as the text "null"
 * rather than removed.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

internal object MusicAppPackageNameWriter : (SharedPreferences.Editor, String?) -> SharedPreferences.Editor {
    override fun invoke(preferences: SharedPreferences.Editor, value: String?): SharedPreferences.Editor {
        return preferences.putString("MUSIC_APP_PACKAGE_NAME", value.toString())
    }
}
