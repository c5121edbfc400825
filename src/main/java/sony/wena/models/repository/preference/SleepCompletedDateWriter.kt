/*
 * Writes a Date as epoch milliseconds under the key SleepCompletedDateReader reads, and returns
 * the editor uncommitted for chaining.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import java.util.Date

internal object SleepCompletedDateWriter : (SharedPreferences.Editor, Date) -> SharedPreferences.Editor {
    override fun invoke(preferences: SharedPreferences.Editor, value: Date): SharedPreferences.Editor {
        return preferences.putLong("EXPORT_SLEEP_COMPLETED_DATE", value.time)
    }
}
