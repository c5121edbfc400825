package sony.wena.ui.activitylog

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sony.wena.models.entity.activitylog.Notifications
import sony.wena.models.entity.device.notification.LedColor
import sony.wena.ui.activitylog.LogTestData.idleUntil
import sony.wena.ui.activitylog.LogTestData.notifications
import sony.wena.ui.activitylog.LogTestData.today

/** The notification log: stacked bars by LED colour and the count per source. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NotificationLogTest {

    @Test
    fun dayShowsStackedBarsAndCountsPerSourceThenMonth() {
        fun chat(hour: Int, minute: Int) = Notifications.Entry.Application("com.example.chat", "Chat", LedColor.RED, today(hour, minute), true)
        // The one received at 00:00 ends the day before: this day's bars and list and its month bar
        // leave it out.
        notifications(chat(0, 0), chat(9, 0), chat(9, 5), chat(14, 0), Notifications.Entry.Call("Alice", LedColor.GREEN, today(9, 10)))

        val activity = Robolectric.buildActivity(NotificationLogActivity::class.java, NotificationLogActivity.intent(today(12))).setup().get()
        val chart = activity.findViewById<BarChart>(R.id.barChart)
        idleUntil("the day's bars") { chart.data != null }

        // 09:00's quarter hour stacks two red and one green; 14:00 holds one red.
        assertEquals(2, chart.data.entryCount)
        assertEquals(activity.getString(R.string.activityLogNoData), activity.findViewById<TextView>(R.id.noDataView).text.toString())
        val first = chart.data.dataSets[0].getEntryForIndex(0)
        assertEquals(3f, first.y)
        assertEquals(2f, first.yVals[LedColor.RED.ordinal])
        assertEquals(1f, first.yVals[LedColor.GREEN.ordinal])
        val list = activity.findViewById<RecyclerView>(R.id.summaryListView)
        idleUntil("the list rows") { list.childCount == 2 }
        val rows = (0 until 2).map { list.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.labelView).text.toString() to it.findViewById<TextView>(R.id.valueView).text.toString()
        }
        assertEquals(mapOf("Chat" to "3", "Alice" to "1"), rows)

        activity.findViewById<TabLayout>(R.id.dateUnitSelector).getTabAt(2)!!.select()
        idleUntil("the month's bar") { chart.data.barWidth == 20f / 50f }
        assertEquals(4f, chart.data.yMax)
    }
}
