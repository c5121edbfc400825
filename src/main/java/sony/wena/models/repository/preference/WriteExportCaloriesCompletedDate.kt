/*
 * Records the completion time of the calorie export as epoch milliseconds under
 * "EXPORT_CALORIES_COMPLETED_DATE" for ReadExportCaloriesCompletedDate, and the returned editor
 * still needs committing.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import java.util.Date

/**
 * カロリーの書き出しが最後に完了した日時を書き込む。
 */
internal object WriteExportCaloriesCompletedDate : (SharedPreferences.Editor, Date) -> SharedPreferences.Editor {
    override fun invoke(preference: SharedPreferences.Editor, value: Date): SharedPreferences.Editor {
        return preference.putLong(KEY, value.time)
    }

    private const val KEY = "EXPORT_CALORIES_COMPLETED_DATE"
}
