/*
 * Writes a Boolean under a fixed key onto an editor and returns that editor for chaining; nothing
 * is saved until the caller commits or applies it.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

/**
 * 指定したキーに対応するBoolean値を保存するクラス
 */
internal class WriteBooleanPreference(
    private val key: String
) : (SharedPreferences.Editor, Boolean) -> SharedPreferences.Editor {
    /**
     * Boolean値を保存する。
     */
    override fun invoke(preference: SharedPreferences.Editor, value: Boolean): SharedPreferences.Editor {
        return preference.putBoolean(key, value)
    }
}
