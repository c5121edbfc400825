/*
 * Local use cases: the chart screens ask ActivityLogUseCase for a day, week, month or rolling
 * range of logs, anchored on the user's day-start hour, and the use case reads the app's encrypted
 * per-day tables through Repository (set up by App.onCreate).
 */
package sony.wena.models.usecase.device

import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.activitylog.Steps
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.models.repository.Repository

@RunWith(RobolectricTestRunner::class)
class ActivityLogUseCaseTest {

    private val repo get() = Repository.instance

    /** A local time in 2026, by default on 15 December. */
    private fun at(hour: Int, minute: Int = 0, day: Int = 15, month: Int = Calendar.DECEMBER): Date =
        Calendar.getInstance().apply { clear(); set(2026, month, day, hour, minute) }.time

    private val noon = Calendar.getInstance().apply { time = at(12) }

    @Before
    fun dayStartsAtFive() {
        repo.preference.dayStartTime.value = DayStartTime.create(5)
    }

    @Test
    fun aDayOfStepsRunsFromOneDayStartToTheNext() {
        repo.activityLog.steps.record(Steps.Segment(mapOf(
            at(4, 30) to 10,            // before the day starts: the day before
            at(5) to 5,                 // the minute that ends at the day start: the day before
            at(5, 30) to 20,
            at(4, 30, day = 16) to 30,  // after midnight but before the next day start
            at(5, day = 16) to 7,       // the minute that ends at the next day start: this day
            at(5, 30, day = 16) to 40  // the next day
        ))).blockingAwait()

        val (steps, range) = ActivityLogUseCase().getSteps(DateUnit.DAY, noon).blockingGet()
        val nextDay = ActivityLogUseCase().getSteps(DateUnit.DAY, Calendar.getInstance().apply { time = at(12, day = 16) }).blockingGet()

        assertEquals(at(5), range.start)
        assertEquals(mapOf(at(5, 30) to 20, at(4, 30, day = 16) to 30, at(5, day = 16) to 7), steps.data)
        assertEquals(mapOf(at(5, 30, day = 16) to 40), nextDay.first.data)
    }

    @Test
    fun calendarRangesStartAtTheDayStartHourOfTheirFirstDay() {
        val useCase = ActivityLogUseCase()
        val week = useCase.getDateRange(DateUnit.WEEK, noon)
        val month = useCase.getDateRange(DateUnit.MONTH, noon)
        val year = useCase.getDateRange(DateUnit.YEAR, noon)

        assertEquals(Calendar.getInstance().firstDayOfWeek,
            Calendar.getInstance().apply { time = week.start }.get(Calendar.DAY_OF_WEEK))
        assertEquals(5, Calendar.getInstance().apply { time = week.start }.get(Calendar.HOUR_OF_DAY))
        assertEquals(at(5, day = 1), month.start)
        assertEquals(at(5, day = 1, month = Calendar.JANUARY), year.start)
    }

    @Test
    fun sleepIsCountedFromTheEveningBefore() {
        val range = ActivityLogUseCase().getSleepDateRange(DateUnit.DAY, noon)

        assertEquals(at(17, day = 14), range.start)
        assertEquals(at(17), range.endInclusive)
    }

    @Test
    fun rollingRangesEndAtTheNextDayStart() {
        val fourWeeks = ActivityLogUseCase().getDateRangeUntilNextDayStartTime(DateUnit.FOUR_WEEKS, noon)

        assertEquals(at(5, day = 16), fourWeeks.endInclusive)
        assertEquals(at(5, day = 18, month = Calendar.NOVEMBER), fourWeeks.start)
    }

    @Test(expected = UnsupportedOperationException::class)
    fun calendarRangesHaveNoRollingUnits() {
        ActivityLogUseCase().getDateRange(DateUnit.FOUR_WEEKS, noon)
    }
}
