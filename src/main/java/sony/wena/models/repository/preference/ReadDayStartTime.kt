/*
 * Reads the start hour of the day, stored as an int under "DAY_START_HOUR", and builds a
 * DayStartTime from it.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

import sony.wena.models.entity.settings.DayStartTime

/**
 * 一日の開始時刻を読み込む。
 */
internal object ReadDayStartTime : (SharedPreferences) -> DayStartTime {
    override fun invoke(preference: SharedPreferences): DayStartTime {
        // Hour 0 is used when nothing is stored.
        val hour = preference.getInt(KEY, 0)
        return DayStartTime.create(hour)
    }

    private const val KEY = "DAY_START_HOUR"
}
