/*
 * Stores the app theme as its enum ordinal under "APP_THEME" on an editor, and the caller must
 * still commit or apply the returned editor.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import sony.wena.models.appthemesetting.AppThemeSetting

/**
 * アプリテーマを書き込む。
 */
internal object WriteAppTheme : (SharedPreferences.Editor, AppThemeSetting.Theme) -> SharedPreferences.Editor {
    override fun invoke(preference: SharedPreferences.Editor, theme: AppThemeSetting.Theme): SharedPreferences.Editor {
        // Reordering the Theme constants changes which theme a stored ordinal reads back as in
        // ReadAppTheme.
        return preference.putInt(KEY, theme.ordinal)
    }

    private const val KEY = "APP_THEME"
}
