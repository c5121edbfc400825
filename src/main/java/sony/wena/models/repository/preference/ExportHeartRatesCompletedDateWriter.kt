/*
 * Stores a Date as its epoch milliseconds in the editor. The caller must still apply or commit the
 * returned editor.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import java.util.Date

internal object ExportHeartRatesCompletedDateWriter : (SharedPreferences.Editor, Date) -> SharedPreferences.Editor {
    override fun invoke(preferences: SharedPreferences.Editor, value: Date): SharedPreferences.Editor {
        return preferences.putLong("EXPORT_HEART_RATES_COMPLETED_DATE", value.time)
    }
}
