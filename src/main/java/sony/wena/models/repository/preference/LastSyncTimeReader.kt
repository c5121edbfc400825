/*
 * Reads the last sync time. It returns null when the key is absent, rather than a Date built from
 * zero.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import java.util.Date

internal object LastSyncTimeReader : (SharedPreferences) -> Date? {
    override fun invoke(preferences: SharedPreferences): Date? {
        return if (preferences.contains("LAST_SYNC_TIME")) {
            Date(preferences.getLong("LAST_SYNC_TIME", 0))
        } else {
            null
        }
    }
}
