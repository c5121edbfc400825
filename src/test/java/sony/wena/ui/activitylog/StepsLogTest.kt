package sony.wena.ui.activitylog

import android.view.View
import com.github.mikephil.charting.charts.BarChart
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sony.wena.models.entity.activitylog.Calories
import sony.wena.models.entity.activitylog.DateUnit
import sony.wena.models.entity.settings.ActivitySettings
import sony.wena.models.repository.Repository
import sony.wena.ui.activitylog.LogTestData.calories
import sony.wena.ui.activitylog.LogTestData.idleUntil
import sony.wena.ui.activitylog.LogTestData.rowValue
import sony.wena.ui.activitylog.LogTestData.steps
import sony.wena.ui.activitylog.LogTestData.tapThroughCoachMarks
import sony.wena.ui.activitylog.LogTestData.text
import sony.wena.ui.activitylog.LogTestData.today
import sony.wena.ui.activitylog.LogTestData.wholeOnScreen
import sony.wena.ui.activitylog.datepicker.ActivityLogDatePicker

/** The steps log, opened from the dashboard's steps card for a day. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StepsLogTest {

    @Test
    fun dayShowsBarsTotalsDistanceAndGoalTimeThenWeek() {
        Repository.instance.preference.activitySettings.value = ActivitySettings(height = 180.0, target = 1000)
        steps(
            today(8, 0) to 200, today(8, 1) to 200, today(8, 10) to 150, today(8, 11) to 150,
            today(12, 30) to 250, today(12, 31) to 250, today(13, 0) to 0
        )
        calories(today(8, 0) to 5000, today(12, 30) to 7000)

        val activity = Robolectric.buildActivity(StepsLogActivity::class.java, StepsLogActivity.intent(today(12))).setup().get()
        val chart = activity.findViewById<BarChart>(R.id.barChart)
        idleUntil("the day's bars") { chart.data != null }

        // 700 steps fall in the 08:00 quarter hour, 500 in 12:30's; the zero minute draws nothing.
        assertEquals(2, chart.data.entryCount)
        assertEquals(View.VISIBLE, chart.visibility)
        // The coach marks open after the load, and the spinner hides.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingView).visibility)
        assertEquals(activity.getString(R.string.activityLogNoData), activity.text(R.id.noDataView))
        assertEquals("1,200", activity.rowValue(R.id.total))
        assertEquals("%,d".format(Calories.toDoubleValue(12000).toInt()), activity.rowValue(R.id.caloriesSummary))
        // Stride 180 cm / 100 * 0.45 = 0.81 m: 1,200 steps are 972 m.
        assertEquals("972", activity.rowValue(R.id.distance))
        // The running total passes the target of 1,000 at 12:31 (700 + 250 + 250).
        assertEquals("Goal reached at 12:31", activity.text(R.id.achievedGoalTimeView))

        // The Week tab reloads this week: one bar for today, no goal time. 5 and 6 at 23:58-23:59
        // and 7 stamped at the next day's start count in today's bar, as in the day view.
        steps(today(23, 58) to 5, today(23, 59) to 6, today(24, 0) to 7)
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.dateUnitSelector).getTabAt(1)!!.select()
        idleUntil("the week's bars") { chart.data.barWidth == 0.25f }
        assertEquals(1, chart.data.entryCount)
        assertEquals(1218f, chart.data.dataSets[0].getEntryForIndex(0).y)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.achievedGoalTimeView).visibility)

        // The Day tab's day before is empty: "No data" stands on the screen, where the bars would.
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.dateUnitSelector).getTabAt(0)!!.select()
        val picker = activity.findViewById<ActivityLogDatePicker>(R.id.datePicker)
        idleUntil("the Day tab") { picker.dateUnit == DateUnit.DAY }
        picker.findViewById<View>(R.id.previous).performClick()
        idleUntil("the empty day") { chart.visibility == View.INVISIBLE }
        assertTrue(activity.findViewById<View>(R.id.noDataView).wholeOnScreen())
    }

    @Test
    fun firstVisitShowsTheWholeChartAndCoachMarksThenAnEmptyDaysNoData() {
        steps(today(8, 0) to 200)
        val activity = Robolectric.buildActivity(StepsLogActivity::class.java, StepsLogActivity.intent(today(12))).setup().get()
        val chart = activity.findViewById<BarChart>(R.id.barChart)
        idleUntil("the day's bars") { chart.data != null }
        assertTrue(chart.wholeOnScreen())

        // Each coach mark scrolls the page to its view; the last leaves it scrolled by the toolbar's height.
        activity.tapThroughCoachMarks(R.id.chartContainer, R.id.behaviorHistory, R.id.total, R.id.caloriesSummary, R.id.distance, R.id.toolbar)
        activity.findViewById<View>(R.id.datePicker).findViewById<View>(R.id.previous).performClick()
        idleUntil("the empty day") { chart.visibility == View.INVISIBLE }
        assertTrue(activity.findViewById<View>(R.id.noDataView).wholeOnScreen())
    }
}
