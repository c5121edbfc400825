/*
 * Stores the hour, from 0 through 23, at which a user's day begins. It answers day questions by
 * moving times back by that hour before comparing or truncating dates.
 */
package sony.wena.models.entity.settings

import android.os.Parcelable
import java.util.Calendar
import java.util.Date
import kotlinx.parcelize.Parcelize
import sony.wena.util.extension.addHour
import sony.wena.util.extension.clearTime
import sony.wena.util.extension.compute
import sony.wena.util.extension.copy
import sony.wena.util.extension.getDay
import sony.wena.util.extension.getMonth
import sony.wena.util.extension.getYear
import sony.wena.util.extension.setDateTime
import sony.wena.util.extension.setHour

@Parcelize
data class DayStartTime(val hour: Int = 0): Parcelable {

    companion object {
        const val HOURS_OF_DAY = 24
        const val FIRST_HOURS_OF_DAY = 0
        const val LAST_HOURS_OF_DAY = HOURS_OF_DAY - 1

        val hoursRange = (FIRST_HOURS_OF_DAY..LAST_HOURS_OF_DAY)

        fun create(hour: Int) = DayStartTime(hour)
    }

    init {
        require(hour in hoursRange)
    }

    /**
     * Two moments fall on the same day when, after both are moved back by the start hour, their
     * year, month and day match. With hour 4, a time of 02:00 counts toward the previous date.
     */
    fun isToday(calendar: Calendar, now: Date = Date()): Boolean {
        calendar.compute()
        val calendar1 = calendar.copy().addHour(-hour)
        val calendar2 = calendar.copy().setDateTime(now).addHour(-hour)
        return calendar1.getDay() == calendar2.getDay() &&
            calendar1.getMonth() == calendar2.getMonth() &&
            calendar1.getYear() == calendar2.getYear()
    }

    /**
     * With hour 4, a current time of 02:00 on the 10th is moved back to the 9th, cleared to
     * midnight, and then set to 04:00 on the 9th.
     */
    fun firstOfDay(current: Calendar = Calendar.getInstance()): Calendar =
        current.copy().addHour(-hour).clearTime().setHour(hour)
}
