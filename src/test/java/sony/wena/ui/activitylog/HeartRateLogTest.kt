/*
 * Checks the day screen of the heart-rate log against readings stored through Repository and user
 * settings written to its preference. Each test stores a morning of per-minute readings for today,
 * opens HeartRateLogActivity on noon of that day, and waits with LogTestData.idleUntil until the
 * chart holds data before reading the screen. The expected average, zone times and pie slices
 * follow from the user's age and resting rate. Stepping to the empty previous day must hide the
 * line and leave the no-data view fully on screen.
 */
package sony.wena.ui.activitylog

import android.graphics.Rect
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.settings.ActivitySettings
import sony.wena.models.repository.Repository
import sony.wena.ui.activitylog.LogTestData.heartRate
import sony.wena.ui.activitylog.LogTestData.idleUntil
import sony.wena.ui.activitylog.LogTestData.rowValue
import sony.wena.ui.activitylog.LogTestData.tapThroughCoachMarks
import sony.wena.ui.activitylog.LogTestData.text
import sony.wena.ui.activitylog.LogTestData.today
import sony.wena.ui.activitylog.LogTestData.wholeOnScreen
import sony.wena.util.extension.getThemeColorInt
import java.util.Calendar

/** The heart-rate log of a day, with its average and the time in each fat-burning zone. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HeartRateLogTest {

    @Test
    fun dayShowsLineAverageAndZoneTimes() {
        // Age 40 and resting 60: maximum 208 - 28 = 180, zones 132-167, 108-131 and 96-107 bpm.
        val born = Datestamp(Calendar.getInstance().get(Calendar.YEAR) - 40, 0, 1)
        // Birth on 1 January of the year forty years back makes the age exactly 40 on any day of
        // the current year; the other settings keep their defaults.
        Repository.instance.preference.activitySettings.value = ActivitySettings(dateOfBirth = born, restingHeartRate = 60)
        // Twenty-five readings, one a minute from 10:00 to 10:24: ten vigorous, five moderate,
        // five light and five at 80 bpm, below every zone.
        val bpm = List(10) { 150 } + List(5) { 120 } + List(5) { 100 } + List(5) { 80 }
        heartRate(*bpm.mapIndexed { i, v -> today(10, i) to v }.toTypedArray())

        val activity = Robolectric.buildActivity(HeartRateLogActivity::class.java, HeartRateLogActivity.intent(today(12))).setup().get()
        val chart = activity.findViewById<LineChart>(R.id.lineChart)
        idleUntil("the day's line") { chart.data != null }

        // One continuous run of readings, plus the dot on the latest reading.
        assertEquals(2, chart.data.dataSetCount)
        // (10·150 + 5·120 + 5·100 + 5·80) / 25 = 3000 / 25 = 120; the 80 bpm readings count in the
        // average though they fall in no zone.
        assertEquals("120", activity.rowValue(R.id.heartRateAverageView))
        assertEquals(activity.getString(R.string.activityLogNoData), activity.text(R.id.noDataView))
        // Splits minutes into hours and minutes for the format, so 20 gives 0 and 20.
        val time = { minutes: Int -> activity.getString(R.string.generalFormatHourAndMinute, minutes / 60, minutes % 60) }
        // 10 + 5 + 5 zone minutes; the five readings at 80 bpm add nothing.
        assertEquals(time(20), activity.text(R.id.totalFatBurning))
        assertEquals(activity.getString(R.string.heartRateBpmRange, 132, 167), activity.text(R.id.heartRateVigorousRange))
        assertEquals(time(10), activity.text(R.id.heartRateVigorousSum))
        assertEquals("0:05", activity.text(R.id.heartRateModerateSum))
        assertEquals(time(5), activity.text(R.id.heartRateLightSum))
        // One slice for each zone that has time.
        assertEquals(3, activity.findViewById<PieChart>(R.id.heartRateSummaryChart).data.entryCount)

        // The day before is empty: "No data" stands on the screen, where the line would.
        activity.findViewById<View>(R.id.datePicker).findViewById<View>(R.id.previous).performClick()
        idleUntil("the empty day") { chart.visibility == View.INVISIBLE }
        assertTrue(activity.findViewById<View>(R.id.noDataView).wholeOnScreen())
    }

    @Test
    fun eachPieSliceTakesItsZonesColour() {
        // Age 40 and resting 60: 30 minutes vigorous, none moderate, 10 light.
        val born = Datestamp(Calendar.getInstance().get(Calendar.YEAR) - 40, 0, 1)
        Repository.instance.preference.activitySettings.value = ActivitySettings(dateOfBirth = born, restingHeartRate = 60)
        // Thirty minutes at 150 and ten at 100 leave the moderate zone at zero minutes.
        val bpm = List(30) { 150 } + List(10) { 100 }
        heartRate(*bpm.mapIndexed { i, v -> today(10, i) to v }.toTypedArray())

        val activity = Robolectric.buildActivity(HeartRateLogActivity::class.java, HeartRateLogActivity.intent(today(12))).setup().get()
        val pie = activity.findViewById<PieChart>(R.id.heartRateSummaryChart)
        // Waiting for exactly two entries expects a zone with no time to get no slice.
        idleUntil("the day's pie") { pie.data?.entryCount == 2 }
        // Slice 0 must take the vigorous colour and slice 1 the light one, so slices keep zone
        // order after the empty zone drops out.
        assertEquals(listOf(R.attr.AppThemeHeartRateColorVigorous, R.attr.AppThemeHeartRateColorLight).map { activity.getThemeColorInt(it) },
            (0 until 2).map { pie.data.dataSet.getColor(it) })
    }

    @Test
    fun firstVisitShowsTheWholeLineAndCoachMarksThenAnEmptyDaysNoData() {
        // One reading is enough for the line to be drawn.
        heartRate(today(10, 0) to 100)
        val activity = Robolectric.buildActivity(HeartRateLogActivity::class.java, HeartRateLogActivity.intent(today(12))).setup().get()
        val chart = activity.findViewById<LineChart>(R.id.lineChart)
        idleUntil("the day's line") { chart.data != null }
        assertTrue(chart.wholeOnScreen())

        // Each coach mark scrolls the page to its view; the last leaves it scrolled by the toolbar's height.
        // Steps five and six light the zone summary, which holds the pie, its total and the zone rows.
        activity.tapThroughCoachMarks(R.id.chartContainer, R.id.behaviorHistory, R.id.heartRateAverageView, R.id.caloriesSummaryView, R.id.summaryChart, R.id.summaryChart)
        // The view's rectangle in screen coordinates, from its on-screen position and its size.
        val box = { id: Int -> activity.findViewById<View>(id).run { IntArray(2).also { getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) } } }
        // Every row and the pie lie inside the summary, so the coach mark that lights it covers
        // the whole zone summary.
        listOf(R.id.heartRateSummaryChart, R.id.totalFatBurning, R.id.heartRateVigorousRange, R.id.heartRateVigorousSum, R.id.heartRateModerateRange,
            R.id.heartRateModerateSum, R.id.heartRateLightRange, R.id.heartRateLightSum).forEach { assertTrue(box(R.id.summaryChart).contains(box(it))) }
        activity.findViewById<View>(R.id.datePicker).findViewById<View>(R.id.previous).performClick()
        // The line turns invisible rather than gone, so the no-data view takes its place on
        // screen.
        idleUntil("the empty day") { chart.visibility == View.INVISIBLE }
        assertTrue(activity.findViewById<View>(R.id.noDataView).wholeOnScreen())
    }
}
