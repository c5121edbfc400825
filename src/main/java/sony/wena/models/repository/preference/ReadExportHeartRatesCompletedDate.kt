/*
 * Reads when the heart rate export last completed, stored as epoch milliseconds under
 * "EXPORT_HEART_RATES_COMPLETED_DATE".
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import java.util.Date

/**
 * 心拍数の書き出しが最後に完了した日時を読み込む。
 */
internal object ReadExportHeartRatesCompletedDate : (SharedPreferences) -> Date {
    override fun invoke(preference: SharedPreferences): Date {
        // Without a stored value, this is Date(0), the epoch.
        return Date(preference.getLong(KEY, 0))
    }

    private const val KEY = "EXPORT_HEART_RATES_COMPLETED_DATE"
}
