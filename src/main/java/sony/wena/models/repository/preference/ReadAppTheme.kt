/*
 * Reads the app theme, which is stored as an enum ordinal under "APP_THEME", the same form
 * WriteAppTheme stores.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import sony.wena.models.appthemesetting.AppThemeSetting

/**
 * アプリテーマを読み込む。
 */
internal object ReadAppTheme : (SharedPreferences) -> AppThemeSetting.Theme {
    override fun invoke(preference: SharedPreferences): AppThemeSetting.Theme {
        // When nothing is stored, the ordinal is 0, so the first Theme constant is returned.
        val ordinal = preference.getInt(KEY, 0)
        return AppThemeSetting.Theme.values()[ordinal]
    }

    private const val KEY = "APP_THEME"
}
