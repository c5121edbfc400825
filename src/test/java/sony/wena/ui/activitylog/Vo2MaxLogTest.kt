/*
 * Checks the VO2max log screen against three stored readings over four weeks. The readings are
 * stored first, then the screen is opened at a fixed hour of today and the test waits for the
 * chart to fill. The latest reading is checked in the value row and rated for the stored age and
 * gender. A tap on the oldest point puts its value and rating in that row instead. Stepping back
 * four weeks ends on the "No data" view with the rating hidden.
 */
package sony.wena.ui.activitylog

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sony.wena.models.entity.activitylog.Vo2Max
import sony.wena.models.repository.Repository
import sony.wena.ui.activitylog.LogTestData.idleUntil
import sony.wena.ui.activitylog.LogTestData.rowValue
import sony.wena.ui.activitylog.LogTestData.text
import sony.wena.ui.activitylog.LogTestData.today
import sony.wena.ui.activitylog.LogTestData.vo2Max

/** The VO2max log of four weeks: the latest value rated, and a tapped point rated instead. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Vo2MaxLogTest {

    @Test
    fun fourWeeksShowLatestRatingAndATappedPoint() {
        // The oldest reading, 30, is the one the tap further down selects.
        vo2Max(today(10, daysAgo = 20), 30)
        // The latest reading, a day ago, is the value the row and rating show before any tap.
        vo2Max(today(10, daysAgo = 1), 45)
        // Stamped at the start of day 9 of the 28, it ends day 8 and shares the 3-day point of
        // days 6-8 with the reading of day 7.
        vo2Max(today(0, daysAgo = 18), 30)

        // The screen is opened at the same day the readings are stamped against, so their day
        // offsets fall inside its four weeks.
        val activity = Robolectric.buildActivity(Vo2MaxLogActivity::class.java, Vo2MaxLogActivity.intent(today(12))).setup().get()
        val chart = activity.findViewById<LineChart>(R.id.lineChart)
        // The line is filled only after loading, so the test idles until the chart has data
        // instead of reading it at once.
        idleUntil("the four weeks' line") { chart.data != null }

        // Three readings give two points because the two oldest fall into the same point.
        assertEquals(2, chart.data.entryCount)
        assertEquals("45", activity.rowValue(R.id.latestVo2Max))
        // Only the text is checked here. The view's visibility is checked after the step back.
        assertEquals(activity.getString(R.string.activityLogNoData), activity.text(R.id.noDataView))
        val settings = Repository.instance.preference.activitySettings.value!!
        val age = settings.calcAge()
        assertEquals(activity.getString(R.string.vo2MaxEvaluateAgeGender, age, settings.gender.getString(activity)), activity.text(R.id.summaryCaption))
        // The expected rating is worked out for 45 from the stored gender and age, so it follows
        // whatever profile is stored.
        assertEquals(Vo2Max.evaluate(settings.gender, age, 45)!!.getLabel(activity), activity.text(R.id.vo2MaxEvaluation))

        // Tapping the older point rates its value.
        idleUntil("the chart to be drawn") { chart.width > 0 }
        // Entry 0 of the only data set is the earliest point on the x axis, the merged value 30.
        val first = chart.data.dataSets[0].getEntryForIndex(0)
        // The chart value is turned into screen pixels in place by the left axis's transformer, so
        // the touch lands on the point itself.
        val point = floatArrayOf(first.x, first.y).also { chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(it) }
        // A down and an up at the same spot 50 ms apart count as a tap on the chart.
        val now = SystemClock.uptimeMillis()
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0))
        idleUntil("the tapped value") { activity.rowValue(R.id.latestVo2Max) == "30" }
        // For 30 the rating may be null, and the screen then shows "-".
        assertEquals(Vo2Max.evaluate(settings.gender, age, 30)?.getLabel(activity) ?: "-", activity.text(R.id.vo2MaxEvaluation))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lineChart).visibility)

        // The four weeks before hold no reading: "No data" without the rating of the weeks left.
        activity.findViewById<View>(R.id.datePicker).findViewById<View>(R.id.previous).performClick()
        // The previous button shifts the window back four weeks, where no reading lies.
        idleUntil("the empty weeks") { activity.findViewById<View>(R.id.noDataView).visibility == View.VISIBLE }
        assertFalse(activity.findViewById<View>(R.id.rating).isShown)
    }
}
