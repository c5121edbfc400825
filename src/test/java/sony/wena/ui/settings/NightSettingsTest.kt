/*
 * Night: from the night settings the user switches auto power off on (an end equal to its start
 * is refused), adds an alarm and deletes it again, then sets the silent time; every change reaches
 * the band and is kept.
 */
package sony.wena.ui.settings

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import jp.co.draratro.wena.R
import sony.wena.band.Band
import sony.wena.models.entity.calendar.HourAndMinute
import sony.wena.models.repository.Repository
import sony.wena.ui.settings.night.AlarmDetailFragment
import sony.wena.ui.settings.night.AlarmListFragment
import sony.wena.ui.settings.night.NightSettingsActivity
import sony.wena.ui.settings.night.SilentTimeSettingsFragment

/**
 * Drives the night settings screens in one flow, since each step depends on the screen the step
 * before left open.
 */
@RunWith(RobolectricTestRunner::class)
class NightSettingsTest {

    /**
     * A getter, so each wait reads the latest stored settings and not a copy taken once.
     */
    private val stored get() = Repository.instance.preference.userSettings.value!!.wnw21a

    /** The first alarm packet (type 06, slot 0) last written to the band. */
    private fun Band.firstAlarmSlot(): ByteArray? =
        written(Band.DEVICE_CONTROL).lastOrNull { it.size > 7 && it[0] == 0x06.toByte() && it[1] == 0.toByte() }?.copyOfRange(2, 7)

    /**
     * The container's fragment changes as the user moves between screens, so each call looks it up
     * again.
     */
    private fun NightSettingsActivity.screen() = supportFragmentManager.findFragmentById(R.id.container)!!

    /**
     * Taps the view showing that text on the current screen, so the same label can hit different
     * views on different screens.
     */
    private fun NightSettingsActivity.tap(text: Int) = screen().requireView().tapText(getString(text))

    private fun pickTime(hour: Int, minute: Int) {
        // The cast fails if the latest dialog is not a time picker, so a picker must have just
        // been opened.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun alarmAddedAndDeletedAndSilentTimeSet() {
        val band = pairBand()
        val activity = Robolectric.buildActivity(NightSettingsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.nightSettingsTitle), activity.title)

        // Auto power off on; an end equal to the start is refused with a warning, the picker stays.
        val night = activity.screen().requireView()
        night.findViewById<View>(R.id.autoPowerOffEnabledSwitch).performClick()
        idleUntil("auto power off on") { stored.autoPowerOff.enable }
        // The stored default start and end are used to build the refused case and to check that
        // nothing changed.
        val (start, end) = stored.autoPowerOff.let { it.start to it.end }
        night.findViewById<View>(R.id.endTime).performClick()
        // An end equal to the start is the value the screen refuses.
        pickTime(start.hourOfDay, start.minute)
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.power_save_mode_validation_error_warning), ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Neither the shown end nor the stored end changes.
        assertEquals(end.toString(), night.findViewById<TextView>(R.id.endTimeValue).text.toString())
        assertEquals(end, stored.autoPowerOff.end)
        ShadowDialog.getLatestDialog().dismiss()

        // A new alarm two hours from now.
        activity.tap(R.string.alarmSettingsTitle)
        idleUntil("the alarm list") { activity.screen() is AlarmListFragment }
        activity.screen().requireView().findViewById<View>(R.id.addButton).performClick()
        idleUntil("the alarm editor") { activity.screen() is AlarmDetailFragment }
        // The hour wraps past midnight, for example 23 + 2 = 25, and 25 % 24 = 1.
        val hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24
        activity.tap(R.string.alarmSettingsTime)
        pickTime(hour, 30)
        // Saving writes alarm slot 0. firstAlarmSlot takes bytes 2 to 6 of the last packet of at
        // least 8 bytes that starts with 06 and 00.
        activity.tap(R.string.generalSave)
        // On, no repeat, no smart window, hh:30.
        idleUntil("the alarm on the band") { band.firstAlarmSlot()?.contentEquals(byteArrayOf(0x02, 0, 0, hour.toByte(), 30)) == true }
        idleUntil("back on the list") { activity.screen() is AlarmListFragment }
        // Exactly one alarm is stored, at the picked time.
        assertEquals(HourAndMinute(hour, 30), stored.alarm.single().time)

        // Tap it and delete it.
        val alarms = activity.screen().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The row's holder exists only after the list has laid it out, so the test waits before
        // tapping it.
        idleUntil("the alarm listed") { alarms.findViewHolderForAdapterPosition(0) != null }
        alarms.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.alarmContainer).performClick()
        idleUntil("the alarm editor") { activity.screen() is AlarmDetailFragment }
        activity.screen().requireView().findViewById<View>(R.id.deleteLink).performClick()
        // Deleting clears the slot on the band: all five bytes become zero.
        idleUntil("the empty slot on the band") { band.firstAlarmSlot()?.all { it == 0.toByte() } == true }
        idleUntil("back on the list") { activity.screen() is AlarmListFragment }
        assertTrue(stored.alarm.isEmpty())

        // Silent time: switched on, from 23:00.
        activity.onBackPressed()
        // Back leaves the alarm list for the night settings.
        idleUntil("the night settings") { activity.screen() !is AlarmListFragment }
        activity.tap(R.string.silentTimeSettingsTitle)
        idleUntil("the silent time") { activity.screen() is SilentTimeSettingsFragment }
        // The number of writes is taken before the silent-time changes, to count only theirs.
        val writes = band.written(Band.DEVICE_CONTROL).size
        // On the silent-time screen the same title text labels its switch, so this second tap
        // switches it on.
        activity.tap(R.string.silentTimeSettingsTitle)
        idleUntil("silent time on") { stored.ignoreNotifications.enable }
        activity.screen().requireView().findViewById<View>(R.id.startTime).performClick()
        pickTime(23, 0)
        idleUntil("the start kept") { stored.ignoreNotifications.start == HourAndMinute(23, 0) }
        // The count must grow by exactly two over switching on and picking the start.
        assertEquals(writes + 2, band.written(Band.DEVICE_CONTROL).size)
    }
}
