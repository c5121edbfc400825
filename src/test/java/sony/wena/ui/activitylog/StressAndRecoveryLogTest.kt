package sony.wena.ui.activitylog

import android.view.View
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.tabs.TabLayout
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sony.wena.ui.activitylog.LogTestData.bodyEnergy
import sony.wena.ui.activitylog.LogTestData.idleUntil
import sony.wena.ui.activitylog.LogTestData.stress
import sony.wena.ui.activitylog.LogTestData.text
import sony.wena.ui.activitylog.LogTestData.today
import sony.wena.ui.activitylog.LogTestData.wholeOnScreen
import sony.wena.views.chart.horizontalbar.HorizontalMappingBarChart
import java.util.Calendar

/** The stress and recovery log of a day, with body energy, level times and the average. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StressAndRecoveryLogTest {

    @Test
    fun dayShowsBarsEnergyLevelTimesAndAverage() {
        // Ten minutes each of high stress (80), medium stress (40) and medium recovery (-50).
        stress(today(9), *(IntArray(10) { 80 } + IntArray(10) { 40 } + IntArray(10) { -50 }))
        bodyEnergy(today(9), *IntArray(30) { 70 - it })

        val activity = Robolectric.buildActivity(StressAndRecoveryLogActivity::class.java, StressAndRecoveryLogActivity.intent(today(12))).setup().get()
        val dayChart = activity.findViewById<CombinedChart>(R.id.dayChart)
        idleUntil("the day's chart") { dayChart.data != null }

        // Quarter-hour averages 66 and -20 give one bar set per level, under the energy line.
        assertEquals(2, dayChart.data.barData.dataSetCount)
        assertEquals(100f, dayChart.axisLeft.axisMaximum)
        assertEquals(activity.getString(R.string.bodyEnergyDayStart, 70), activity.text(R.id.bodyEnergyDayStart))
        assertEquals("41", activity.text(R.id.bodyEnergyCurrent))
        val time = { minutes: Int -> activity.getString(R.string.generalFormatHourAndMinute, minutes / 60, minutes % 60) }
        assertEquals(time(20), activity.text(R.id.stressSum))
        assertEquals(time(10), activity.text(R.id.recoverySum))
        assertEquals(time(10), activity.text(R.id.stressHighSum))
        assertEquals(time(10), activity.text(R.id.stressMediumSum))
        assertEquals(time(10), activity.text(R.id.recoveryMediumSum))
        assertEquals(time(0), activity.text(R.id.recoveryHighSum))
        // (800 + 400 - 500) / 30 = 23.3: stress 23.
        assertEquals("23", activity.text(R.id.stressAverage))
        assertEquals(activity.getString(R.string.stressAndRecoveryStress), activity.text(R.id.stressOrRecovery))
        assertEquals(6, activity.findViewById<PieChart>(R.id.stressAverageChart).data.entryCount)

        // The Week tab: today's quarter hours at 540 and 555, as in the day view.
        activity.findViewById<TabLayout>(R.id.dateUnitSelector).getTabAt(1)!!.select()
        val weekChart = activity.findViewById<HorizontalMappingBarChart>(R.id.weekChart)
        idleUntil("the week's bars") { weekChart.data.isNotEmpty() }
        assertEquals(setOf(540f, 555f), weekChart.data.flatMap { set -> set.entrySet.map { it.x } }.toSet())

        // The Month tab: a value stamped at the 2nd's day start ends the 1st, so it draws on the
        // 1st's bar (x 0), beside today's.
        val dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        stress(today(0, daysAgo = dayOfMonth - 2), 80)
        activity.findViewById<TabLayout>(R.id.dateUnitSelector).getTabAt(2)!!.select()
        val monthChart = activity.findViewById<BarChart>(R.id.monthChart)
        idleUntil("the month's bars") { monthChart.data != null }
        assertEquals(setOf(0f, dayOfMonth - 1f), monthChart.data.dataSets.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).x } }.toSet())
        assertFalse(weekChart.isShown)
    }

    @Test
    fun aDayWithStressButNoBodyEnergyStillShowsItsLevels() {
        stress(today(9), *IntArray(15) { -80 })

        val activity = Robolectric.buildActivity(StressAndRecoveryLogActivity::class.java, StressAndRecoveryLogActivity.intent(today(12))).setup().get()
        idleUntil("the day's levels") { activity.text(R.id.stressAverage) != "-" && activity.text(R.id.stressAverage).isNotEmpty() }

        val time = { minutes: Int -> activity.getString(R.string.generalFormatHourAndMinute, minutes / 60, minutes % 60) }
        assertEquals("80", activity.text(R.id.stressAverage))
        assertEquals(activity.getString(R.string.stressAndRecoveryRecovery), activity.text(R.id.stressOrRecovery))
        assertEquals(time(15), activity.text(R.id.recoverySum))
        assertEquals("-", activity.text(R.id.bodyEnergyCurrent))
        val dayChart = activity.findViewById<CombinedChart>(R.id.dayChart)
        assertEquals(1, dayChart.data.barData.dataSetCount)

        // The day before has no data: its empty state, not this day's bars.
        activity.findViewById<View>(R.id.datePicker).findViewById<View>(R.id.previous).performClick()
        idleUntil("the empty day") { activity.findViewById<View>(R.id.noDataView).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, dayChart.visibility)
        assertEquals(activity.getString(R.string.activityLogNoData), activity.text(R.id.noDataView))
        assertTrue(activity.findViewById<View>(R.id.noDataView).wholeOnScreen())
    }
}
