/*
 * Turns a DateUnit and a reference Calendar into a DateRange anchored on the user's day-start
 * hour, then asks the matching activity-log repository for that window, either once as an RxJava
 * Single or continuously as LiveData. Most getters come in pairs: the unit-based form derives the
 * range and returns it alongside the segment, while the range-based form passes the range straight
 * to the repository. The range arithmetic lives in the companion so it can run with an explicit
 * DayStartTime; the instance wrappers read that value from the dayStartTime preference, which must
 * already hold a value. deleteAllDatabase empties every table in a fixed order and only then
 * clears the repositories' latest timestamps.
 */
package sony.wena.models.usecase.device

import androidx.lifecycle.LiveData
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Calendar
import java.util.Date
import sony.wena.models.entity.activitylog.Behavior
import sony.wena.models.entity.activitylog.BodyEnergy
import sony.wena.models.entity.activitylog.Calories
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.activitylog.HeartRate
import sony.wena.models.entity.activitylog.Notifications
import sony.wena.models.entity.activitylog.Steps
import sony.wena.models.entity.activitylog.Stress
import sony.wena.models.entity.activitylog.Vo2Max
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.settings.ActivitySettings
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.models.repository.Repository
import sony.wena.models.repository.activitylog.BehaviorRepository
import sony.wena.models.repository.activitylog.BodyEnergyRepository
import sony.wena.models.repository.activitylog.CaloriesRepository
import sony.wena.models.repository.activitylog.HeartRateRepository
import sony.wena.models.repository.activitylog.NotificationsRepository
import sony.wena.models.repository.activitylog.StepsRepository
import sony.wena.models.repository.activitylog.StressRepository
import sony.wena.models.repository.activitylog.Vo2MaxRepository
import sony.wena.models.repository.time.DayStartTimeLiveData
import sony.wena.util.DateRange
import sony.wena.util.until
import sony.wena.util.extension.addDay
import sony.wena.util.extension.addHour
import sony.wena.util.extension.addMonth
import sony.wena.util.extension.addYear
import sony.wena.util.extension.copy
import sony.wena.util.extension.defaultCalendarOf
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.setDayOfMonth
import sony.wena.util.extension.setDayOfWeek
import sony.wena.util.extension.setDayOfYear
import sony.wena.util.extension.setFirstOfDay
import sony.wena.util.extension.utcCalendarOf
import timber.log.Timber

/**
 * Repository defaults to the shared instance from getInstance; passing another one runs the same
 * range logic against that repository instead.
 */
class ActivityLogUseCase(
        private val repo: Repository = Repository.instance
) {
    /**
     * Day-start preference. Every instance-level range method reads its current value with !!, so
     * calling them before this LiveData has a value throws NullPointerException.
     */
    val dayStartTime: LiveData<DayStartTime> = repo.preference.dayStartTime
    /**
     * Combines the day-start preference with repo.alarm through DayStartTimeLiveData; this class
     * only exposes the result and never reads it itself.
     */
    val liveDayStartTime: LiveData<Date> = DayStartTimeLiveData.create(dayStartTime, repo.alarm)
    val activitySettingsLiveData: LiveData<ActivitySettings?> = repo.preference.activitySettings
    /**
     * Current value of the settings LiveData; the !! makes this getter throw if it is read before
     * the preference has delivered a value.
     */
    val activitySettings: ActivitySettings get() = activitySettingsLiveData.value!!

    /**
     * These getters read repo.activityLog again on every access instead of holding a reference, so
     * each call reaches whatever repositories repo exposes at that moment.
     */
    private val steps: StepsRepository get() = repo.activityLog.steps
    private val heartRate: HeartRateRepository get() = repo.activityLog.heartRate
    private val vo2Max: Vo2MaxRepository get() = repo.activityLog.vo2Max
    private val stress: StressRepository get() = repo.activityLog.stress
    private val bodyEnergy: BodyEnergyRepository get() = repo.activityLog.bodyEnergy
    private val calories: CaloriesRepository get() = repo.activityLog.calories
    private val behavior: BehaviorRepository get() = repo.activityLog.behavior
    private val notifications: NotificationsRepository get() = repo.activityLog.notifications

    /**
     * Pairs the segment with the range it was queried for, so the caller can label the result even
     * when the range came from the default Calendar.getInstance() taken at call time.
     */
    fun getSteps(
            unit: DateUnit,
            calendar: Calendar = Calendar.getInstance()
    ): Single<Pair<Steps.Segment, DateRange>> {
        val dateRange = getDateRange(unit, calendar)
        return getSteps(dateRange).map { it to dateRange }
    }

    /**
     * Forwards the range unchanged, so the caller owns its bounds; the unit-based overloads build
     * ranges that include one extra millisecond at the end.
     */
    fun getSteps(dateRange: DateRange): Single<Steps.Segment> {
        return steps.getSteps(dateRange)
    }

    /**
     * The range is computed once, when this method is called. The returned LiveData keeps tagging
     * every update with that same range, even if the day rolls over or the day-start preference
     * changes later.
     */
    fun getStepsLiveData(
            unit: DateUnit,
            calendar: Calendar = Calendar.getInstance()
    ): LiveData<Pair<Steps.Segment, DateRange>> {
        val dateRange = getDateRange(unit, calendar)
        val liveData = steps.getStepsLiveData(dateRange)
        return liveData.mapNotNull { it to dateRange }
    }

    fun getHeartRate(
            unit: DateUnit,
            calendar: Calendar = Calendar.getInstance()
    ): Single<Pair<HeartRate.Segment, DateRange>> {
        val dateRange = getDateRange(unit, calendar)
        return getHeartRate(dateRange).map { it to dateRange }
    }

    fun getHeartRate(dateRange: DateRange): Single<HeartRate.Segment> {
        return heartRate.getHeartRate(dateRange)
    }

    fun getHeartRateLiveData(
            unit: DateUnit,
            calendar: Calendar = Calendar.getInstance()
    ): LiveData<Pair<HeartRate.Segment, DateRange>> {
        val dateRange = getDateRange(unit, calendar)
        return heartRate.getHeartRateLiveData(dateRange).mapNotNull { it to dateRange }
    }

    /**
     * Unlike steps or heart rate, VO2 max uses a rolling window that ends at the next day-start
     * boundary rather than a calendar-aligned day, week, month or year, so it also accepts
     * FOUR_WEEKS, DAYS_180 and DAYS_365.
     */
    fun getVo2Max(
            unit: DateUnit,
            calendar: Calendar = Calendar.getInstance()
    ): Single<Pair<Vo2Max.Segment, DateRange>> {
        val dateRange = getDateRangeUntilNextDayStartTime(unit,calendar)
        return getVo2Max(dateRange).map { it to dateRange }
    }

    fun getVo2Max(dateRange: DateRange): Single<Vo2Max.Segment> {
        return vo2Max.getVo2Max(dateRange)
    }

    fun getVo2MaxLiveData(
            unit: DateUnit,
            calendar: Calendar = Calendar.getInstance()
    ): LiveData<Pair<Vo2Max.Segment, DateRange>> {
        val dateRange = getDateRangeUntilNextDayStartTime(unit, calendar)
        return vo2Max.getVo2MaxLiveData(dateRange).mapNotNull { it to dateRange }
    }

    fun getStress(
            unit: DateUnit,
            calendar: Calendar = Calendar.getInstance()
    ): Single<Pair<Stress.Segment, DateRange>> {
        val dateRange = getDateRange(unit, calendar)
        return getStress(dateRange).map { it to dateRange }
    }

    fun getStress(dateRange: DateRange): Single<Stress.Segment> {
        return stress.getStress(dateRange)
    }

    fun getStressLiveData(
            unit: DateUnit,
            calendar: Calendar = Calendar.getInstance()
    ): LiveData<Pair<Stress.Segment, DateRange>> {
        val dateRange = getDateRange(unit, calendar)
        return stress.getStressLiveData(dateRange).mapNotNull { it to dateRange }
    }

    fun getBodyEnergy(
            unit: DateUnit,
            calendar: Calendar = Calendar.getInstance()
    ): Single<Pair<BodyEnergy.Segment, DateRange>> {
        val dateRange = getDateRange(unit, calendar)
        return getBodyEnergy(dateRange).map { it to dateRange }
    }

    fun getBodyEnergy(dateRange: DateRange): Single<BodyEnergy.Segment> {
        return bodyEnergy.getBodyEnergy(dateRange)
    }

    fun getBodyEnergyLiveData(
            unit: DateUnit,
            calendar: Calendar = Calendar.getInstance()
    ): LiveData<Pair<BodyEnergy.Segment, DateRange>> {
        val dateRange = getDateRange(unit, calendar)
        return bodyEnergy.getBodyEnergyLiveData(dateRange).mapNotNull { it to dateRange }
    }

    fun getCalories(
            unit: DateUnit,
            calendar: Calendar = Calendar.getInstance()
    ): Single<Pair<Calories.Segment, DateRange>> {
        val dateRange = getDateRange(unit, calendar)
        return getCalories(dateRange).map { it to dateRange }
    }

    fun getCalories(dateRange: DateRange): Single<Calories.Segment> {
        return calories.getCalories(dateRange)
    }

    fun getCaloriesLiveData(
            unit: DateUnit,
            calendar: Calendar = Calendar.getInstance()
    ): LiveData<Pair<Calories.Segment, DateRange>> {
        val dateRange = getDateRange(unit, calendar)
        return calories.getCaloriesLiveData(dateRange).mapNotNull { it to dateRange }
    }

    /**
     * The window opens at the day-start hour of datestamp and runs exactly one day, without the
     * extra millisecond that getDateRange adds to its end.
     */
    fun getOneDayBehavior(
            datestamp: Datestamp
    ): Single<Behavior.Segment> {
        val startTime = defaultCalendarOf(datestamp, dayStartTime.value!!)
        Timber.d(startTime.time.toString())
        // startTime.time is evaluated as the first argument before addDay runs on the same
        // calendar, so the start is read at the opening boundary.
        return behavior.getBehavior(startTime.time until startTime.addDay(1).time)
    }

    /**
     * Sleep queries use the window from getSleepDateRange, which is the getDateRange window moved
     * twelve hours earlier.
     */
    fun getSleep(
            unit: DateUnit,
            calendar: Calendar = Calendar.getInstance()
    ): Single<Pair<Behavior.Segment, DateRange>> {
        val dateRange = getSleepDateRange(unit, calendar)
        return getSleep(dateRange).map { it to dateRange }
    }

    fun getSleep(dateRange: DateRange): Single<Behavior.Segment> {
        return behavior.getSleep(dateRange)
    }

    fun getSleepLiveData(
            unit: DateUnit,
            calendar: Calendar = Calendar.getInstance()
    ): LiveData<Pair<Behavior.Segment, DateRange>> {
        val dateRange = getSleepDateRange(unit, calendar)
        return behavior.getSleepLiveData(dateRange).mapNotNull { it!! to dateRange }
    }

    fun getNotifications(
            unit: DateUnit,
            calendar: Calendar = Calendar.getInstance()
    ): Single<Pair<Notifications.Segment, DateRange>> {
        val dateRange = getDateRange(unit, calendar)
        return getNotifications(dateRange).map { it to dateRange }
    }

    fun getNotifications(dateRange: DateRange): Single<Notifications.Segment> {
        return notifications.getNotification(dateRange)
    }

    fun getNotificationsLiveData(
            unit: DateUnit,
            calendar: Calendar = Calendar.getInstance()
    ): LiveData<Pair<Notifications.Segment, DateRange>> {
        val dateRange = getDateRange(unit, calendar)
        return notifications.getNotificationLiveData(dateRange).mapNotNull { it to dateRange }
    }

    /**
     * Throws UnsupportedOperationException for FOUR_WEEKS, DAYS_180 and DAYS_365, which only
     * getDateRangeUntilNextDayStartTime handles.
     */
    fun getDateRange(unit: DateUnit, calendar: Calendar = Calendar.getInstance()): DateRange {
        return getDateRange(unit, calendar, dayStartTime.value!!)
    }

    /**
     *@return date range 期間は「過去」から「次の起床時間」まで
     * **/
    fun getDateRangeUntilNextDayStartTime(unit: DateUnit, now: Calendar = Calendar.getInstance()): DateRange {
        // Reads the stored preference and leaves the arithmetic to the companion overload.
        return getDateRangeUntilNextDayStartTime(unit, now, dayStartTime.value!!)
    }

    /**
     * @return getDateRangeの範囲を12時間前にずらした date range
     * */
    fun getSleepDateRange(unit: DateUnit, calendar: Calendar = Calendar.getInstance()): DateRange {
        // Example: with a day-start hour of 5, a DAY range from 05:00 to 05:00 of the next day
        // plus 1 ms becomes 17:00 of the previous day to 17:00 of this day plus 1 ms. Both ends
        // are shifted on calendars from utcCalendarOf.
        val dateRange = getDateRange(unit, calendar)
        return utcCalendarOf(dateRange.start).addHour(-12).time until
                utcCalendarOf(dateRange.endExclusive).addHour(-12).time
    }

    /**
     * データベースをすべて削除する
     *
     */
    fun deleteAllDatabase(): Completable = repo.db.let { db ->
        Completable.complete()
                .andThen(db.wenaDevice().deleteAll())
                .andThen(db.encryptedSteps().deleteAll())
                .andThen(db.encryptedHeartRate().deleteAll())
                .andThen(db.encryptedVo2Max().deleteAll())
                .andThen(db.encryptedStress().deleteAll())
                .andThen(db.encryptedBodyEnergy().deleteAll())
                .andThen(db.encryptedCalories().deleteAll())
                .andThen(db.encryptedBehavior().deleteAll())
                .andThen(db.encryptedNotifications().deleteAll())
                .andThen(db.headSettings().deleteAll())
                .andThen(db.sentNotification().deleteAll())
                .doOnComplete {
                    // Runs only after every deleteAll in the chain has completed in order. An
                    // error from any table stops the chain, skips this block and leaves the latest
                    // timestamps as they were.
                    clearLatestTimeStamp()
                    Timber.d("Complete.")
                }
    }

    /**
     * Resets each repository's latest timestamp once the tables are empty, so the timestamps match
     * the emptied tables.
     */
    private fun clearLatestTimeStamp() {
        steps.clearStepsLatestTimeStamp()
        heartRate.clearHeartRateLatestTimeStamp()
        vo2Max.clearVo2LatestTimeStamp()
        stress.clearStressLatestTimeStamp()
        bodyEnergy.clearBodyEnergyLatestTimeStamp()
        calories.clearCaloriesLatestTimeStamp()
        behavior.clearBehaviorLatestTimeStamp()
    }


    /**
     * Holds the range arithmetic that takes DayStartTime as a parameter, so it can run without an
     * instance or a loaded preference.
     */
    companion object {
        /**
         * Calendar-aligned ranges start at the day-start hour of the period's first day and end
         * one period later. One millisecond is added to the end so that the closing boundary
         * itself falls inside the range; a value stamped at the opening boundary ends the period
         * before and counts there (MinutesMapOneDay.toDateMapTo, Notifications.Segment.from and
         * the log screens' day and month bars), so each counts in one period.
         */
        fun getDateRange(unit: DateUnit, calendar: Calendar, dayStartTime: DayStartTime): DateRange {
            val now = calendar.copy().setFirstOfDay().addHour(dayStartTime.hour)
            return when (unit) {
                DateUnit.DAY -> {
                    val start = now.time
                    // Example: with hour 5, the range opens at 05:00 of calendar's day and ends at
                    // 05:00:00.001 of the next day. start is read as a Date before addDay is
                    // called on the same calendar.
                    val endExclusive = now.addDay(1).time
                    start until Date(endExclusive.time + 1)
                }
                DateUnit.WEEK -> {
                    // Moves to day-of-week 1 while keeping the day-start hour. startDate is read
                    // before addDay(7) runs on the same calendar.
                    val start = now.setDayOfWeek(1)
                    val startDate = start.time
                    val endExclusive = start.addDay(7)
                    startDate until Date(endExclusive.time.time + 1)
                }
                // These units have no calendar-aligned start here. Because this when is an
                // expression that returns the range, every DateUnit still needs a branch, so a new
                // DateUnit value needs one here and in getDateRangeUntilNextDayStartTime.
                DateUnit.FOUR_WEEKS -> throw UnsupportedOperationException("4 weeks is not supported")
                DateUnit.MONTH -> {
                    // The month starts on day 1 at the day-start hour and ends one calendar month
                    // later, so its length follows the month's real day count.
                    val start = now.setDayOfMonth(1)
                    val startDate = start.time
                    val endExclusive = start.addMonth(1)
                    startDate until Date(endExclusive.time.time + 1)
                }
                DateUnit.DAYS_180 -> throw UnsupportedOperationException("180 days is not supported")
                DateUnit.DAYS_365 -> throw UnsupportedOperationException("365 days is not supported")
                DateUnit.YEAR -> {
                    // Day 1 of the year at the day-start hour; addYear(1) makes leap years one day
                    // longer.
                    val start = now.setDayOfYear(1)
                    val startDate = start.time
                    val endExclusive = start.addYear(1)
                    startDate until Date(endExclusive.time.time + 1)
                }
            }
        }

        /**
         * Rolling ranges all end at the next day-start boundary after now, plus 1 ms, and reach
         * back by the unit's length. This way the current, still running day is always the last
         * day in the range.
         */
        fun getDateRangeUntilNextDayStartTime(
                unit: DateUnit,
                now: Calendar,
                dayStartTime: DayStartTime
        ): DateRange {
            val tomorrowFirstOfDay = dayStartTime.firstOfDay(now).addDay(1)
            // endDate is taken before any branch calls addDay, addMonth or addYear on
            // tomorrowFirstOfDay, so the end stays at the next boundary.
            val endDate = Date(tomorrowFirstOfDay.time.time + 1)
            return when (unit) {
                DateUnit.DAY -> {
                    val startDate = tomorrowFirstOfDay.addDay(-1).time
                    startDate until endDate
                }
                DateUnit.WEEK -> {
                    val startDate = tomorrowFirstOfDay.addDay(-7).time
                    startDate until endDate
                }
                DateUnit.FOUR_WEEKS -> {
                    // FOUR_WEEKS reaches back 28 days. With a day-start hour of 5, the range
                    // covers the 28 day periods that end at the next 05:00, plus 1 ms.
                    val startDate = tomorrowFirstOfDay.addDay(-28).time
                    startDate until endDate
                }
                DateUnit.MONTH -> {
                    // MONTH and YEAR step back by calendar units, so their length varies with the
                    // month and with leap years, unlike the fixed counts of DAYS_180 and DAYS_365.
                    val startDate = tomorrowFirstOfDay.addMonth(-1).time
                    startDate until endDate
                }
                DateUnit.DAYS_180 -> {
                    val startDate = tomorrowFirstOfDay.addDay(-180).time
                    startDate until endDate
                }
                DateUnit.DAYS_365 -> {
                    val startDate = tomorrowFirstOfDay.addDay(-365).time
                    startDate until endDate
                }
                DateUnit.YEAR -> {
                    val startDate = tomorrowFirstOfDay.addYear(-1).time
                    startDate until endDate
                }
            }
        }

        /**
         * Google Fit options that request both read and write access for each listed data type.
         * lazy builds the object once, on first use, and every instance of this class shares it
         * through the companion.
         */
        val fitnessOptions: FitnessOptions by lazy {
            FitnessOptions.builder()
                    .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_HEART_POINTS, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.AGGREGATE_HEART_POINTS, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.AGGREGATE_HEART_RATE_SUMMARY, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                    .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                    .addDataType(DataType.TYPE_HEART_POINTS, FitnessOptions.ACCESS_READ)
                    .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
                    .addDataType(DataType.AGGREGATE_HEART_POINTS, FitnessOptions.ACCESS_READ)
                    .addDataType(DataType.AGGREGATE_HEART_RATE_SUMMARY, FitnessOptions.ACCESS_READ)
                    .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
                    .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_READ)
                    .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_READ)
                    .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ)
                    .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
                    .build()
        }
    }
}
