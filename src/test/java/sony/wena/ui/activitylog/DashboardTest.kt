package sony.wena.ui.activitylog

import android.bluetooth.BluetoothAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sony.wena.models.entity.activitylog.Notifications
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings.ItemType
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.entity.device.notification.LedColor
import sony.wena.models.repository.Repository
import sony.wena.ui.activitylog.LogTestData.idleUntil
import sony.wena.ui.activitylog.LogTestData.notifications
import sony.wena.ui.activitylog.LogTestData.steps
import sony.wena.ui.activitylog.LogTestData.today
import sony.wena.ui.main.MainActivity
import sony.wena.views.clock.DashboardInDial

/** L1: the dashboard of a paired band: three in-dial values, the cards, a card opening its log. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DashboardTest {

    private fun View.dials(): List<DashboardInDial> = when (this) {
        is DashboardInDial -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).dials() }
        else -> emptyList()
    }

    @Test
    fun dashboardShowsDialsAndCardsAndMovesBetweenDays() {
        val band = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("4E:FD:00:00:00:21")
        Repository.instance.db.wenaDevice().insert(WenaDevice(band, "WNW-21A", "0000021", true))
            .subscribeOn(Schedulers.io()).blockingAwait()
        Repository.instance.preference.selectedDevice.value = band
        fun chat(minute: Int) = Notifications.Entry.Application("com.example.chat", "Chat", LedColor.BLUE, today(9, minute), true)
        notifications(chat(0), chat(5), chat(7))
        steps(today(8, 0) to 120, today(8, 1) to 80)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dials = activity.window.decorView.dials()
        assertEquals(3, dials.size)
        // Default dials: battery, notifications, calories.
        idleUntil("the notifications dial") { println("DBG " + dials.map { it.inDial } + " " + activity.supportFragmentManager.fragments); dials[1].inDial?.centerField?.toString() == activity.getString(R.string.dashboardSimpleNumberFormat, 3) }
        assertEquals(activity.getString(R.string.dashboardBatteryTitle), dials[0].inDial!!.name)
        assertEquals(activity.getString(R.string.dashboardCaloriesTitle), dials[2].inDial!!.name)
        assertEquals("200", activity.findViewById<android.widget.TextView>(R.id.stepsValue).text.toString())

        // The cards follow the stored preview order; tapping the steps card opens its log.
        val cards = activity.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil("the cards") { cards.childCount > 1 }
        assertEquals(ItemType.previewSelection.size, cards.adapter!!.itemCount)
        cards.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StepsLogActivity::class.java.name, started.component!!.className)

        // The date picker's previous day has no notifications.
        activity.findViewById<View>(R.id.datePicker).findViewById<View>(R.id.previous).performClick()
        idleUntil("yesterday's dial") { dials[1].inDial?.centerField?.toString() == "-" }
    }
}
