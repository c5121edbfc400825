/*
 * Records the reception time as Date.time epoch milliseconds under "CURRENT_TIME_AT_RECEPTION",
 * matching ReadCurrentTimeAtReception, and the caller still commits the returned editor.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import java.util.Date

/**
 * 受信時の現在時刻を書き込む。
 */
internal object WriteCurrentTimeAtReception : (SharedPreferences.Editor, Date) -> SharedPreferences.Editor {
    override fun invoke(preference: SharedPreferences.Editor, value: Date): SharedPreferences.Editor {
        return preference.putLong(KEY, value.time)
    }

    private const val KEY = "CURRENT_TIME_AT_RECEPTION"
}
