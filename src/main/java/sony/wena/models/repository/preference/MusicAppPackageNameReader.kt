/*
 * Reads the stored music app package name and returns an empty string when the key is absent.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

internal object MusicAppPackageNameReader : (SharedPreferences) -> String? {
    override fun invoke(preferences: SharedPreferences): String? {
        return preferences.getString("MUSIC_APP_PACKAGE_NAME", "")
    }
}
