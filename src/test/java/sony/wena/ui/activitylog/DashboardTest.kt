/*
 * Runs MainActivity's dashboard for a band that is inserted straight into the database and
 * selected in the preferences, with today's logs recorded through LogTestData. The first test
 * checks the three in-dial values and one card per preview item. It then checks that VO2max, sleep
 * and stress data recorded later each fill their card's chart, that the notices are shown and one
 * opens a dialog, that the steps card starts StepsLogActivity, and that the previous day empties
 * the notifications dial. The second test hides the sleep card, picks steps for the left dial
 * through its dialog, and checks both the dial and the stored choice. Checks on data-driven views
 * wait with idleUntil.
 */
package sony.wena.ui.activitylog

import android.bluetooth.BluetoothAdapter
import android.view.View
import android.view.ViewGroup
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import io.reactivex.schedulers.Schedulers
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import sony.wena.models.entity.activitylog.Behavior
import sony.wena.models.entity.activitylog.Notifications
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings
import sony.wena.models.entity.activitylog.dashboard.DashboardSettings.ItemType
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.entity.device.notification.LedColor
import sony.wena.models.repository.Repository
import sony.wena.ui.activitylog.LogTestData.behavior
import sony.wena.ui.activitylog.LogTestData.heartRate
import sony.wena.ui.activitylog.LogTestData.idleUntil
import sony.wena.ui.activitylog.LogTestData.notifications
import sony.wena.ui.activitylog.LogTestData.steps
import sony.wena.ui.activitylog.LogTestData.stress
import sony.wena.ui.activitylog.LogTestData.today
import sony.wena.ui.activitylog.LogTestData.vo2Max
import sony.wena.ui.main.MainActivity
import sony.wena.views.clock.DashboardInDial

/** The dashboard of a paired band: three in-dial values, the cards, a card opening its log. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DashboardTest {

    /**
     * The walk is depth first and goes through each parent's children from index 0 upward, so the
     * dials come back in layout order, which the indices below rely on.
     */
    private fun View.dials(): List<DashboardInDial> = when (this) {
        is DashboardInDial -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).dials() }
        else -> emptyList()
    }

    /**
     * If no view has this id, reading its text throws a NullPointerException and fails the test.
     */
    private fun View.field(id: Int) = findViewById<TextView>(id).text.toString()

    /** A band paired and set up earlier, as the first run leaves it. */
    private fun pairedBand() {
        // getRemoteDevice builds the device from its address without any scan or bond.
        val band = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("4E:FD:00:00:00:21")
        // The row is inserted on an io thread, and blockingAwait waits for it, so the device
        // exists before the activity reads it.
        Repository.instance.db.wenaDevice().insert(WenaDevice(band, "WNW-21A", "0000021", true))
            .subscribeOn(Schedulers.io()).blockingAwait()
        // Selecting the device in the preferences makes it the device the dashboard shows.
        Repository.instance.preference.selectedDevice.value = band
    }

    @Test
    fun dashboardShowsDialsAndCardsAndMovesBetweenDays() {
        pairedBand()
        // Three app notifications today, at 9:00, 9:05 and 9:07, give the notifications dial a
        // count of 3.
        fun chat(minute: Int) = Notifications.Entry.Application("com.example.chat", "Chat", LedColor.BLUE, today(9, minute), true)
        notifications(chat(0), chat(5), chat(7))
        // 120 plus 80 gives the 200 steps that stepsValue must show.
        steps(today(8, 0) to 120, today(8, 1) to 80)
        heartRate(today(10, 0) to 120, today(10, 1) to 120)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dials = activity.window.decorView.dials()
        // Exactly three dials are expected, in the order given by dials().
        assertEquals(3, dials.size)
        // Default dials: battery, notifications, calories.
        idleUntil("the notifications dial") { dials[1].field(R.id.centerField) == activity.getString(R.string.dashboardSimpleNumberFormat, 3) }
        assertEquals(activity.getString(R.string.dashboardBatteryTitle), dials[0].field(R.id.name))
        assertEquals(activity.getString(R.string.dashboardCaloriesTitle), dials[2].field(R.id.name))
        assertEquals(activity.getString(R.string.dashboardCaloriesUnit), dials[2].field(R.id.rightField))
        assertEquals("200", activity.findViewById<android.widget.TextView>(R.id.stepsValue).text.toString())

        // The cards follow the stored preview order; tapping the steps card opens its log.
        val cards = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // With the default settings every preview item is shown, so there is one card per item.
        idleUntil("every card") { cards.childCount == ItemType.previewSelection.size }
        // The heart-rate card draws its line once the day's readings are in.
        val heartRateChart = cards.getChildAt(ItemType.previewSelection.indexOf(ItemType.HEART_RATE)).findViewById<LineChart>(R.id.chart)
        idleUntil("the heart-rate line") { heartRateChart.data != null }
        // VO2max, sleep and stress arrive later, each alone, as with a sync: each card draws its chart.
        listOf(
            ItemType.VO2_MAX to { vo2Max(today(6), 45) },
            ItemType.SLEEP to { behavior(Behavior.Entry(Behavior.Type.SLEEP_LIGHT, today(1), today(2))) },
            ItemType.STRESS_AND_RECOVERY to { stress(today(9), 80, 80) }
        ).forEach { (type, record) ->
            record()
            val card = cards.getChildAt(ItemType.previewSelection.indexOf(type))
            // A card shows "-" until its value arrives, so the wait ends only when both the value
            // and the chart data are present.
            idleUntil("the $type card's chart") { card.field(R.id.valueView) != "-" && card.findViewById<Chart<*>>(R.id.chart).data != null }
        }
        // A width above zero shows that the sync button was laid out.
        assertTrue(activity.findViewById<View>(R.id.syncButton).width > 0)
        listOf(R.id.notice1, R.id.notice2, R.id.notice4).forEach { assertTrue(activity.window.decorView.field(it).isNotEmpty()) }
        // The end-of-service notice links both of its addresses.
        activity.findViewById<View>(R.id.notice4).performClick()
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text as Spanned
        assertEquals(2, message.getSpans(0, message.length, ClickableSpan::class.java).size)
        // In the default order the steps card is at position 1.
        cards.getChildAt(1).performClick()
        // nextStartedActivity returns the intent the activity tried to start, which shows the
        // target class without launching it.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StepsLogActivity::class.java.name, started.component!!.className)

        // The date picker's previous day has no notifications.
        activity.findViewById<View>(R.id.datePicker).findViewById<View>(R.id.previous).performClick()
        // No notifications are recorded for yesterday, so the notifications dial falls back to
        // "-".
        idleUntil("yesterday's dial") { dials[1].field(R.id.centerField) == "-" }
    }

    @Test
    fun aDialIsPickedAndAHiddenCardIsLeftOut() {
        pairedBand()
        val stored = Repository.instance.preference.dashboardSettings
        // Every item stays enabled except sleep, so its card must be left out.
        stored.value = DashboardSettings(previewSelection = ItemType.previewSelection.map { DashboardSettings.PreviewSelect(it, it != ItemType.SLEEP) })
        steps(today(8, 0) to 120, today(8, 1) to 80)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val cards = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // itemCount counts items whether or not they are laid out. It must be one fewer than
        // previewSelection because sleep is hidden.
        idleUntil("the cards") { cards.adapter!!.itemCount == ItemType.previewSelection.size - 1 }

        // Tapping the left dial offers every item; choosing steps puts today's steps there.
        val left = activity.window.decorView.dials()[0]
        left.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The list position is the ordinal of STEPS, so the dialog is expected to list every
        // ItemType in declaration order.
        dialog.listView.performItemClick(null, ItemType.STEPS.ordinal, ItemType.STEPS.ordinal.toLong())
        // The choice applies only when the positive button is clicked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil("the steps dial") { left.field(R.id.name) == activity.getString(R.string.dashboardStepsTitle) }
        // The dial shows the same 200 steps, that is 120 plus 80.
        assertEquals(activity.getString(R.string.dashboardSimpleNumberFormat, 200), left.field(R.id.centerField))
        // Index 0 of inDialSelection is the left dial.
        assertEquals(ItemType.STEPS, stored.value!!.inDialSelection[0])
    }
}
