/*
 * Reads the current time recorded at reception, which is stored as epoch milliseconds under
 * "CURRENT_TIME_AT_RECEPTION".
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import java.util.Date

/**
 * 受信時の現在時刻を読み込む。
 */
internal object ReadCurrentTimeAtReception : (SharedPreferences) -> Date {
    override fun invoke(preference: SharedPreferences): Date {
        // When nothing is stored, this returns Date(0), the epoch.
        return Date(preference.getLong(KEY, 0))
    }

    private const val KEY = "CURRENT_TIME_AT_RECEPTION"
}
