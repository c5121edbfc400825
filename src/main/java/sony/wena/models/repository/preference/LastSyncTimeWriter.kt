/*
 * Stores the sync time as milliseconds. For null it removes the key, so LastSyncTimeReader's
 * contains check returns null again.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import java.util.Date

internal object LastSyncTimeWriter : (SharedPreferences.Editor, Date?) -> SharedPreferences.Editor {
    override fun invoke(preferences: SharedPreferences.Editor, value: Date?): SharedPreferences.Editor {
        return value?.let { preferences.putLong("LAST_SYNC_TIME", it.time) }
                ?: preferences.remove("LAST_SYNC_TIME")
    }
}
