/*
 * Publishes, as LiveData, the moment the configured day start falls on today, and refreshes it
 * while observed. create builds a fresh instance for each new setting. onActive emits the current
 * value at once and arms a daily repeating alarm. onInactive cancels that alarm, so it exists only
 * between those two calls.
 */
package sony.wena.models.repository.time

import androidx.lifecycle.LiveData
import io.reactivex.functions.Cancellable
import java.util.Date
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.util.extension.addDay
import sony.wena.util.extension.currentDefaultCalendar
import sony.wena.util.extension.switchMapNotNull
import timber.log.Timber

class DayStartTimeLiveData(
    private val dayStartTime: DayStartTime,
    private val alarmRepository: AlarmRepository
) : LiveData<Date>() {

    companion object {

        fun create(
            dayStartTime: LiveData<DayStartTime>,
            alarmRepository: AlarmRepository
        ): LiveData<Date> {
            return dayStartTime.switchMapNotNull {
                DayStartTimeLiveData(dayStartTime = it, alarmRepository = alarmRepository)
            }
        }
    }

    /**
     * Handle of the repeating alarm. It is non-null only while active, so each onActive/onInactive
     * pair owns exactly one alarm.
     */
    private var alarm: Cancellable? = null

    /** @see LiveData.onActive */
    override fun onActive() {
        Timber.d("onActive")
        val calendar = dayStartTime.firstOfDay(currentDefaultCalendar)
        val firstDayStartTime = calendar.time
        onDayStartTime(firstDayStartTime)

        val nextFirstDayStartTime = calendar.addDay(1).time
        // Repeats once a day (24 h in milliseconds)
        alarm = alarmRepository.setRepeatingOnRtc(nextFirstDayStartTime, 86400000L) {
            // This is recomputed from the current calendar rather than by adding 24 h to the last
            // value, so each tick reports the day start for the day it fires on.
            val time = dayStartTime.firstOfDay(currentDefaultCalendar).time
            onDayStartTime(time)
        }
    }

    /** @see LiveData.onInactive */
    override fun onInactive() {
        Timber.d("onInactive")
        alarm?.cancel()
        alarm = null
    }

    private fun onDayStartTime(time: Date) {
        Timber.d("onDayStartTime($time)")
        value = time
    }
}
