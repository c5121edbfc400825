/*
 * Wraps SharedPreferences.Editor.putString as a two-argument function fixed to one key, and
 * returns the editor so that writes can be chained.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

internal class PutStringAction(val key: String)
    : Function2<SharedPreferences.Editor, String?, SharedPreferences.Editor> {

    override fun invoke(preference: SharedPreferences.Editor, value: String?): SharedPreferences.Editor {
        return preference.putString(key, value)
    }
}
