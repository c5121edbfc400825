/*
 * Rebuilds a Date from stored milliseconds. An absent key yields Date(0), the epoch instant.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import java.util.Date

internal object SleepCompletedDateReader : (SharedPreferences) -> Date {
    override fun invoke(preferences: SharedPreferences): Date {
        return Date(preferences.getLong("EXPORT_SLEEP_COMPLETED_DATE", 0))
    }
}
