/*
 * Reads the checked calendar ids, stored as strings under "CHECKED_CALENDAR", and turns them into
 * integers.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

/**
 * カレンダーの選択一覧のidを読み込む。
 */
internal object ReadCheckedCalendarIdSet : (SharedPreferences) -> Set<Int> {
    override fun invoke(preference: SharedPreferences): Set<Int> {
        // EmptyCheckedCalendarIds is passed as the fallback, and stored strings such as "3" and
        // "12" become {3, 12}.
        return AppPreference.getStringSetOr(preference, KEY, EmptyCheckedCalendarIds).map {
            it.toInt()
        }.toSet()
    }

    private const val KEY = "CHECKED_CALENDAR"
}
