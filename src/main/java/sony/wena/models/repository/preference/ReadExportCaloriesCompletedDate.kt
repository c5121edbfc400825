/*
 * Reads when the calorie export last completed, stored as epoch milliseconds under
 * "EXPORT_CALORIES_COMPLETED_DATE", or Date(0) if never written.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import java.util.Date

/**
 * カロリーの書き出しが最後に完了した日時を読み込む。
 */
internal object ReadExportCaloriesCompletedDate : (SharedPreferences) -> Date {
    override fun invoke(preference: SharedPreferences): Date {
        return Date(preference.getLong(KEY, 0))
    }

    private const val KEY = "EXPORT_CALORIES_COMPLETED_DATE"
}
