/*
 * Extends java.util.Calendar with field getters, chainable setters and adders, period-boundary
 * helpers, default-zone and UTC factories, and localized month and weekday names. Every setter and
 * adder mutates the receiver and returns it, so a chain edits one object; call copy() first to
 * keep the original. Set fields are resolved lazily, on the next get or time read, so some helpers
 * call compute() before setting a field that depends on others.
 */
package sony.wena.util.extension

import android.content.Context
import androidx.core.os.ConfigurationCompat
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.settings.DayStartTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val MILLIS_PER_SECOND = 1000L
const val MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND
const val MINUTES_PER_DAY = 24 * 60
/**
 * 31 days × 1440 minutes = 44640, the most minutes any month can hold.
 */
const val MAX_MINUTES_PER_MONTH = 31 * MINUTES_PER_DAY

/**
 * Reading any field makes the calendar resolve pending sets first, so these getters reflect
 * earlier setter calls.
 */
fun Calendar.getYear() = get(Calendar.YEAR)
fun Calendar.getMonth() = get(Calendar.MONTH)
fun Calendar.getDay() = dayOfMonth
val Calendar.dayOfYear get() = get(Calendar.DAY_OF_YEAR)
val Calendar.dayOfMonth get() = get(Calendar.DAY_OF_MONTH)
val Calendar.dayOfWeek get() = get(Calendar.DAY_OF_WEEK)
fun Calendar.getHour() = get(Calendar.HOUR_OF_DAY)
fun Calendar.getMinute() = get(Calendar.MINUTE)
val Calendar.second get() = get(Calendar.SECOND)
val Calendar.millisecond get() = get(Calendar.MILLISECOND)

fun Calendar.setYear(value: Int) = apply { set(Calendar.YEAR, value) }
fun Calendar.setMonth(value: Int) = apply { set(Calendar.MONTH, value) }
fun Calendar.setDay(value: Int) = setDayOfMonth(value)
fun Calendar.setDayOfYear(value: Int) = apply { set(Calendar.DAY_OF_YEAR, value) }
fun Calendar.setDayOfMonth(value: Int) = apply { set(Calendar.DAY_OF_MONTH, value) }
/**
 * compute() resolves earlier sets first; DAY_OF_WEEK is then applied within the week of that
 * resolved date, counted from the calendar's own firstDayOfWeek.
 */
fun Calendar.setDayOfWeek(value: Int) = compute().also { it.set(Calendar.DAY_OF_WEEK, value) }
fun Calendar.setHour(value: Int) = apply { set(Calendar.HOUR_OF_DAY, value) }
fun Calendar.setMinute(value: Int) = apply { set(Calendar.MINUTE, value) }
fun Calendar.setSecond(value: Int) = apply { set(Calendar.SECOND, value) }
fun Calendar.setMillisecond(value: Int) = apply { set(Calendar.MILLISECOND, value) }

fun Calendar.setDate(year: Int, month: Int, day: Int) = apply { set(year, month, day) }
fun Calendar.setDate(datestamp: Datestamp) = datestamp.setTo(this)
/**
 * Leaves milliseconds as they were; the four-argument overload sets them too.
 */
fun Calendar.setTime(hour: Int, minute: Int, second: Int) = apply {
    set(Calendar.HOUR_OF_DAY, hour)
    set(Calendar.MINUTE, minute)
    set(Calendar.SECOND, second)
}

fun Calendar.setTime(
    hour: Int,
    minute: Int,
    second: Int,
    millisecond: Int
) = apply {
    set(Calendar.HOUR_OF_DAY, hour)
    set(Calendar.MINUTE, minute)
    set(Calendar.SECOND, second)
    set(Calendar.MILLISECOND, millisecond)
}

fun Calendar.setDateTime(
    year: Int,
    month: Int,
    day: Int,
    hour: Int,
    minute: Int,
    second: Int
) = apply { set(year, month, day, hour, minute, second) }

fun Calendar.setDateTime(
    year: Int,
    month: Int,
    day: Int,
    hour: Int,
    minute: Int,
    second: Int,
    millisecond: Int
) = setDate(year, month, day)
    .setTime(hour, minute, second, millisecond)

fun Calendar.setDateTime(timeInMillis: Long) = apply { this.timeInMillis = timeInMillis }
fun Calendar.setDateTime(date: Date) = apply { time = date }

fun Calendar.addYear(value: Int) = apply { add(Calendar.YEAR, value) }
fun Calendar.addMonth(value: Int) = apply { add(Calendar.MONTH, value) }
fun Calendar.addWeek(value: Int): Calendar = addDay(value * 7)
/**
 * add() carries into larger fields, so adding one day to the last day of a month lands on the
 * first of the next.
 */
fun Calendar.addDay(value: Int) = apply { add(Calendar.DAY_OF_MONTH, value) }
fun Calendar.addHour(value: Int) = apply { add(Calendar.HOUR_OF_DAY, value) }
infix fun Calendar.addMinute(value: Int) = apply { add(Calendar.MINUTE, value) }
fun Calendar.addSecond(value: Int) = apply { add(Calendar.SECOND, value) }
fun Calendar.addMillisecond(value: Int) = apply { add(Calendar.MILLISECOND, value) }

/**
 * Cleared time fields count as zero when the calendar recomputes, giving midnight of the same date
 * in its own time zone; HOUR and AM_PM are cleared too so the 12-hour fields cannot override
 * HOUR_OF_DAY.
 */
fun Calendar.clearTime() = apply {
    set(Calendar.HOUR_OF_DAY, 0)
    clear(Calendar.AM_PM)
    clear(Calendar.HOUR)
    clear(Calendar.HOUR_OF_DAY)
    clear(Calendar.MINUTE)
    clear(Calendar.SECOND)
    clear(Calendar.MILLISECOND)
}

fun Calendar.clearDateTime() = apply { clear() }

// Forces the calendar to recompute its fields
fun Calendar.compute() = apply { timeInMillis }

fun Calendar.setFirstOfYear() = clearTime()
    .setDayOfYear(1)

fun Calendar.setFirstOfMonth() = clearTime()
    .setDayOfMonth(1)

fun Calendar.setFirstOfWeek() = clearTime()
    .setDayOfWeek(firstDayOfWeek)

fun Calendar.setFirstOfDay() = clearTime()

/**
 * Each goes one period ahead, back to that period's start at midnight, then 1 ms earlier; for a
 * day in a 30-day month, setLastOfMonth yields day 30 at 23:59:59.999.
 */
fun Calendar.setLastOfYear() = addYear(1).setFirstOfYear().addMillisecond(-1)
fun Calendar.setLastOfMonth() = addMonth(1).setFirstOfMonth().addMillisecond(-1)
fun Calendar.setLastOfWeek() = addWeek(1).setFirstOfWeek().addMillisecond(-1)
fun Calendar.setLastOfDay() = addDay(1).setFirstOfDay().addMillisecond(-1)

/**
 * Compares day, month and year in this calendar's time zone; the new time is set on a copy, so the
 * receiver keeps its own.
 */
fun Calendar.isToday(now: Date = Date()): Boolean {
    val that = compute().copy().setDateTime(now)

    return getDay() == that.getDay()
            && getMonth() == that.getMonth()
            && getYear() == that.getYear()
}

fun Calendar.copy(): Calendar = this.clone() as Calendar

/**
 * Each access builds a new default-zone calendar with every field cleared, ready for setters to
 * fill in.
 */
fun getDefaultCalendar(): Calendar = currentDefaultCalendar.clearDateTime()
val currentDefaultCalendar: Calendar get() = Calendar.getInstance()
/**
 * The UK default locale makes weeks start on Monday for setFirstOfWeek.
 */
fun getUtcCalendar(locale: Locale = Locale.UK): Calendar = getCurrentUtcCalendar(locale).clearDateTime()
fun getCurrentUtcCalendar(locale: Locale = Locale.UK): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), locale)

fun defaultCalendarOf(timeInMillis: Long): Calendar = currentDefaultCalendar.setDateTime(timeInMillis)
fun defaultCalendarOf(date: Date): Calendar = currentDefaultCalendar.setDateTime(date)
/**
 * The cleared calendar starts at midnight of the datestamp, so adding the hour gives the day's
 * start; hour 5 yields 05:00.
 */
fun defaultCalendarOf(datestamp: Datestamp, dayStartTime: DayStartTime): Calendar = getDefaultCalendar()
    .setDate(datestamp)
    .addHour(dayStartTime.hour)

fun utcCalendarOf(date: Date, locale: Locale = Locale.UK): Calendar = getCurrentUtcCalendar(locale).setDateTime(date)
fun utcCalendarOf(date: Datestamp, locale: Locale = Locale.UK): Calendar = getUtcCalendar(locale).setDate(date)

val monthRange = 0..11
/**
 * One calendar is reused for every month with the day fixed at 1, so no month overflows into the
 * next while its abbreviated name is formatted.
 */
fun getMonthList(context: Context) = Calendar.getInstance().setDate(1, 0, 1)
    .let { calendar ->
        SimpleDateFormat(
            "MMM",
            ConfigurationCompat.getLocales(context.resources.configuration)[0]
        ).let { dateFormat ->
            monthRange.map { month ->
                dateFormat.format(calendar.also { c -> c.set(Calendar.MONTH, month) }.time)
            }
        }
    }

/**
 * The anchor date is a Sunday; with firstDayOfWeek MONDAY (2), index 0 gives ((2 - 1 + 0) % 7) + 1
 * = 2 and index 6 gives 1, so the names run Monday to Sunday.
 */
fun getDayOfWeekList(
    context: Context,
    firstDayOfWeek: Int = Calendar.SUNDAY,
    locale: Locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]!!
) = Calendar.getInstance().setDate(1970, 0, 4)
    .let { calendar ->
        SimpleDateFormat(
            "EEE",
            locale
        ).let { dateFormat ->
            (0..6).map { index ->
                dateFormat.format(calendar.also { c ->
                    c.setDayOfWeek(((firstDayOfWeek - 1 + index) % 7) + 1)
                }.time)
            }
        }
    }
