/*
 * Stores only the hour of a DayStartTime as an int under "DAY_START_HOUR", the value that
 * ReadDayStartTime passes back to DayStartTime.create.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import sony.wena.models.entity.settings.DayStartTime

/**
 * 一日の開始時刻を書き込む。
 */
internal object WriteDayStartTime : (SharedPreferences.Editor, DayStartTime) -> SharedPreferences.Editor {
    override fun invoke(preference: SharedPreferences.Editor, value: DayStartTime): SharedPreferences.Editor {
        return preference.putInt(KEY, value.hour)
    }

    private const val KEY = "DAY_START_HOUR"
}
