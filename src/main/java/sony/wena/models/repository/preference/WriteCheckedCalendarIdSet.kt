/*
 * Writes calendar ids as a string set under "CHECKED_CALENDAR", the form that
 * ReadCheckedCalendarIdSet parses back to integers.
 */
package sony.wena.models.repository.preference

import android.content.SharedPreferences

/**
 * カレンダーの選択一覧のidを書き込む。
 */
internal object WriteCheckedCalendarIdSet : (SharedPreferences.Editor, Set<Int>) -> SharedPreferences.Editor {
    override fun invoke(preference: SharedPreferences.Editor, value: Set<Int>): SharedPreferences.Editor {
        // For example, {3, 12} is stored as {"3", "12"}.
        return preference.putStringSet(KEY, value.map { it.toString() }.toSet())
    }

    private const val KEY = "CHECKED_CALENDAR"
}
