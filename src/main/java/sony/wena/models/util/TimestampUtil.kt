/*
 * Converts epoch seconds to local calendar fields and holds shared second counts and display
 * patterns. It also answers whether the current moment has passed a fixed cutoff. Each method
 * builds a fresh Calendar in the device's default zone, so results follow the device's zone and
 * clock, and no state is kept between calls.
 */
package sony.wena.models.util

import java.util.Calendar
import java.util.Date

/**
 * 日付関連ユーティリティ。
 *
 * タイムゾーンは端末に設定されたものを利用する。
 */
object TimestampUtil {

    /**
     * The constants build on each other as 60, 3600, 86400 and 604800 seconds.
     */
    const val ONE_MIN_IN_SEC = 60
    const val ONE_HOUR_IN_SEC = 60 * ONE_MIN_IN_SEC
    const val ONE_DAY_IN_SEC = 24 * ONE_HOUR_IN_SEC
    const val ONE_WEEK_IN_SEC = 7 * ONE_DAY_IN_SEC

    /**
     * These are field values for the first or last minute and hour of a day.
     */
    const val ZERO = 0
    const val TIME_59_IN_MIN = 59
    const val TIME_23_IN_HOUR = 23

    /**
     * Month, day and hour are unpadded, so hour 9, minute 5 formats as 9:05 under FORMAT_HM.
     */
    const val FORMAT_YMD_HMS = "yyyy/M/d H:mm:ss"
    const val FORMAT_YMD_HM = "yyyy/M/d H:mm"
    const val FORMAT_YMD = "yyyy/M/d"
    const val FORMAT_YM = "yyyy/M"
    const val FORMAT_MD_HM = "M/d H:mm"
    const val FORMAT_MD = "M/d"
    const val FORMAT_HMS = "H:mm:ss"
    const val FORMAT_HM = "H:mm"

    @Deprecated(
        message = "Use DisplayDate.dateRange"
    )
    @JvmStatic
    fun getFirstTimestampOfDay(anyTimestampInTheDayInSec: Long): Long {
        // Scales seconds to milliseconds, zeroes the time fields in the local zone, then truncates
        // back to seconds; in a UTC zone, 90000 gives 86400.
        return Calendar.getInstance().run {
            time = Date(anyTimestampInTheDayInSec * 1000)
            set(Calendar.HOUR_OF_DAY, ZERO)
            set(Calendar.MINUTE, ZERO)
            set(Calendar.SECOND, ZERO)
            set(Calendar.MILLISECOND, ZERO)
            timeInMillis / 1000
        }
    }

    // ログイン関連API終了日の判定（2026年3月1日、Calendarの月は0始まり）
    @JvmStatic
    fun isInLoginTerminationPhase(): Boolean {
        // The six-field set leaves the milliseconds from getInstance untouched, so they are
        // cleared separately.
        val endDayCalendar: Calendar = Calendar.getInstance().apply {
            set(2026, 2 , 1, 0, 0 ,0);
            set(Calendar.MILLISECOND, 0);
        }

        // after() is strict, so the exact cutoff instant still returns false.
        return Calendar.getInstance().after(endDayCalendar)
    }

    /**
     * Same cutoff and comparison as the login check, but built separately, so changing one cutoff
     * leaves the others as they are.
     */
    @JvmStatic
    fun isInWeatherTerminationPhase():Boolean {
        val endDayCalendar: Calendar = Calendar.getInstance().apply {
            set(2026, 2 , 1, 0, 0 ,0);
            set(Calendar.MILLISECOND, 0);
        }

        return Calendar.getInstance().after(endDayCalendar)
    }

    @JvmStatic
    fun isInMamorioTerminationPhase():Boolean {
        val endDayCalendar: Calendar = Calendar.getInstance().apply {
            set(2026, 2 , 1, 0, 0 ,0);
            set(Calendar.MILLISECOND, 0);
        }

        return Calendar.getInstance().after(endDayCalendar)
    }

    @JvmStatic
    fun isInObdanexTerminationPhase():Boolean {
        val endDayCalendar: Calendar = Calendar.getInstance().apply {
            set(2026, 2 , 1, 0, 0 ,0);
            set(Calendar.MILLISECOND, 0);
        }

        return Calendar.getInstance().after(endDayCalendar)
    }

    @JvmStatic
    fun isInQrioLockTerminationPhase():Boolean {
        val endDayCalendar: Calendar = Calendar.getInstance().apply {
            set(2026, 2 , 1, 0, 0 ,0);
            set(Calendar.MILLISECOND, 0);
        }

        return Calendar.getInstance().after(endDayCalendar)
    }

    /**
     * Repeats the shared cutoff logic once more.
     */
    @JvmStatic
    fun isInHeadLinkageTerminationPhase():Boolean {
        val endDayCalendar: Calendar = Calendar.getInstance().apply {
            set(2026, 2 , 1, 0, 0 ,0);
            set(Calendar.MILLISECOND, 0);
        }

        return Calendar.getInstance().after(endDayCalendar)
    }
}
