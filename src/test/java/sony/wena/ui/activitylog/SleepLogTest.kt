package sony.wena.ui.activitylog

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import jp.co.draratro.wena.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sony.wena.models.entity.activitylog.Behavior
import sony.wena.models.entity.activitylog.Behavior.Type
import sony.wena.ui.activitylog.LogTestData.behavior
import sony.wena.ui.activitylog.LogTestData.idleUntil
import sony.wena.ui.activitylog.LogTestData.text
import sony.wena.ui.activitylog.LogTestData.today

/** The sleep log: the night's stages, its total and stage times, then the month's bars. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SleepLogTest {

    @Test
    fun dayShowsStagesAndTotalThenMonthBarsInHours() {
        behavior(
            Behavior.Entry(Type.SLEEP_LIGHT, today(1), today(2)),
            Behavior.Entry(Type.SLEEP_DEEP, today(2), today(3, 30)),
            Behavior.Entry(Type.SLEEP_REM, today(3, 30), today(4)),
            Behavior.Entry(Type.SLEEP_AWAKE, today(4), today(4, 15)),
            Behavior.Entry(Type.WALKING, today(9), today(9, 30))
        )
        val activity = Robolectric.buildActivity(SleepLogActivity::class.java, SleepLogActivity.intent(today(12))).setup().get()
        val dayChart = activity.findViewById<LineChart>(R.id.dayChart)
        idleUntil("the night's stages") { dayChart.data != null }

        // The leading baseline set and one continuous night; walking is not sleep.
        assertEquals(2, dayChart.data.dataSetCount)
        assertEquals(activity.getString(R.string.activityLogNoData), activity.text(R.id.noDataView))
        val time = { minutes: Int -> activity.getString(R.string.generalFormatHourAndMinute, minutes / 60, minutes % 60) }
        assertEquals(activity.getString(R.string.sleepTotal), activity.text(R.id.summaryType))
        assertEquals(time(195), activity.text(R.id.sleepSummary))
        assertEquals(time(90), activity.text(R.id.sleepDeepAverage))
        assertEquals(time(60), activity.text(R.id.sleepLightAverage))
        assertEquals(time(30), activity.text(R.id.sleepRemAverage))
        assertEquals(time(15), activity.text(R.id.sleepAwakeAverage))

        activity.findViewById<TabLayout>(R.id.dateUnitSelector).getTabAt(2)!!.select()
        val monthChart = activity.findViewById<BarChart>(R.id.monthChart)
        idleUntil("the month's bars") { monthChart.data != null }
        // One night, stacked awake, REM, light and deep minutes; the left axis reads in hours.
        assertEquals(1, monthChart.data.entryCount)
        assertArrayEquals(floatArrayOf(15f, 30f, 60f, 90f), monthChart.data.dataSets[0].getEntryForIndex(0).yVals, 0f)
        assertEquals("2", monthChart.axisLeft.valueFormatter.getFormattedValue(150f, monthChart.axisLeft))
        assertEquals(activity.getString(R.string.sleepAverage), activity.text(R.id.summaryType))
    }
}
