/*
 * Display: from the display settings the user opens the tool screen, drags a tool to another
 * place and confirms; the new order reaches the band and is kept, also once back on the display
 * settings, whose spinners show the stored values.
 */
package sony.wena.ui.settings

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import jp.co.draratro.wena.R
import sony.wena.band.Band
import sony.wena.models.entity.device.v3.displaysetting.DisplaySettings
import sony.wena.models.entity.device.v3.displaysetting.ToolSettings.Tools
import sony.wena.models.repository.Repository
import sony.wena.ui.settings.display.DisplaySettingActivity
import sony.wena.ui.settings.display.DisplaySettingFragment
import sony.wena.ui.settings.display.ToolSettingsFragment
import android.view.View
import android.view.animation.RotateAnimation
import sony.wena.models.entity.device.v3.displaysetting.DisplayOrientation
import sony.wena.views.widget.WenaSpinner

/**
 * Covers editing the tool order and returning to the display settings, and the preview turn kept
 * after going back.
 */
@RunWith(RobolectricTestRunner::class)
class DisplaySettingsTest {

    /** A drag of row [from] onto row [to], as the list's ItemTouchHelper reports it, then the release. */
    private fun RecyclerView.drag(from: Int, to: Int) {
        // The list's ItemTouchHelper is attached as one of its item decorations. first() throws if
        // the list has none.
        val helper = (0 until itemDecorationCount).map { getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        // The helper's callback is private, so it is read through reflection to drive a drag
        // without touch events.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // View holders exist only for laid-out rows, which is why the test lays out the list
        // before dragging.
        val dragged = findViewHolderForAdapterPosition(from)!!
        val target = findViewHolderForAdapterPosition(to)!!
        // onMove must accept the move, or the adapter order stays as it was.
        assertTrue(callback.onMove(this, dragged, target))
        callback.onMoved(this, dragged, from, target, to, 0, 0)
        // Ending the drag stands for the release, so any work the callback does when a drag ends
        // runs here.
        callback.clearView(this, dragged)
    }

    @Test
    fun toolsReorderedReachTheBand() {
        val band = pairBand()
        val activity = Robolectric.buildActivity(DisplaySettingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.displaySettingsTitle), activity.title)

        // The edit button swaps the container to the tool screen.
        activity.findViewById<View>(R.id.toolScreenEditButton).performClick()
        idleUntil("the tool screen") { activity.supportFragmentManager.findFragmentById(R.id.container) is ToolSettingsFragment }
        val tools = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        val list = tools.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the list shows one row per tool.
        idleUntil("the tools listed") { list.adapter!!.itemCount == Tools.values().size }
        // A fixed 720 by 2000 pixel layout gives rows 0 and 2 their holders. Without it, drag's
        // lookups return null and throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 2000)
        // Reset stays hidden while the order is unchanged.
        assertEquals(View.INVISIBLE, tools.findViewById<View>(R.id.resetButton).visibility)

        // Payment (first) dragged below Alarm (third).
        list.drag(0, 2)
        assertEquals(View.VISIBLE, tools.findViewById<View>(R.id.resetButton).visibility)
        // Only the OK button sends the new order to the band.
        tools.findViewById<View>(R.id.okButton).performClick()

        // Moving PAYMENT from 0 to 2 shifts WEATHER and ALARM up one place and leaves the rest
        // where they were.
        val expected = listOf(Tools.WEATHER, Tools.ALARM, Tools.PAYMENT, Tools.TIMER, Tools.CAMERA, Tools.MUSIC, Tools.ALEXA, Tools.QRIO, Tools.FIND_PHONE)
        // The packet is type 0x19 followed by one value byte per tool in the new order: 1 + 9 = 10
        // bytes.
        val packet = byteArrayOf(0x19) + expected.map { it.value }.toByteArray()
        idleUntil("the band to get the tool order") { band.written(Band.DEVICE_CONTROL).any { it.contentEquals(packet) } }
        idleUntil("the order to be kept") {
            Repository.instance.preference.userSettings.value!!.wnw21a.display.toolSettings.order == expected
        }
        assertEquals(activity.getString(R.string.generalComplete), ShadowToast.getTextOfLatestToast())

        // Back on the display settings: the spinners come back at the stored values and the
        // saved order stays.
        val before = Repository.instance.preference.userSettings.value!!.wnw21a.display
        activity.onBackPressed()
        idleUntil("the display settings") { activity.supportFragmentManager.findFragmentById(R.id.container) is DisplaySettingFragment }
        // No single condition marks the end of the screen's restore, so the test lets about 600 ms
        // of idling pass before reading the spinners.
        repeat(20) { Thread.sleep(30); ShadowLooper.idleMainLooper() }
        val shown = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        // The language spinner's position is the locale's ordinal.
        assertEquals(before.locale.ordinal, shown.findViewById<WenaSpinner>(R.id.languageSelectSpinner).selectedItemPosition)
        // The display time spinner's position is the stored time's index in the allowed range.
        assertEquals(DisplaySettings.DISPLAY_TIME_RANGE.indexOf(before.displayTime), shown.findViewById<WenaSpinner>(R.id.displayTime).selectedItemPosition)
        // Restoring the spinners must not store changed values.
        assertEquals(before, Repository.instance.preference.userSettings.value!!.wnw21a.display)
    }

    @Test
    fun aRightHandPreviewStaysTurnedAfterBack() {
        pairBand()
        val activity = Robolectric.buildActivity(DisplaySettingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // The orientation spinner's position is the orientation's ordinal.
        activity.findViewById<WenaSpinner>(R.id.orientationSelectSpinner).setSelection(DisplayOrientation.RIGHT_HAND.ordinal)
        idleUntil("right hand kept") {
            Repository.instance.preference.userSettings.value!!.wnw21a.display.orientation == DisplayOrientation.RIGHT_HAND
        }
        activity.findViewById<View>(R.id.toolScreenEditButton).performClick()
        idleUntil("the tool screen") { activity.supportFragmentManager.findFragmentById(R.id.container) is ToolSettingsFragment }
        activity.onBackPressed()
        idleUntil("the display settings") { activity.supportFragmentManager.findFragmentById(R.id.container) is DisplaySettingFragment }
        ShadowLooper.idleMainLooper()
        // After coming back, the preview image carries a rotation set up again from the stored
        // orientation.
        val turn = activity.findViewById<View>(R.id.displayImageView).animation as RotateAnimation
        // The target angle is private in RotateAnimation and is read through reflection. A
        // right-hand preview is turned 180 degrees.
        assertEquals(180f, RotateAnimation::class.java.getDeclaredField("mToDegrees").apply { isAccessible = true }.get(turn))
    }
}
