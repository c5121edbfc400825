/*
 * Rewrite all settings and day start time, from the app and device settings lists: the
 * rewrite sends every stored setting (alarms in their slots) and then the "write settings"
 * command (04); a new day start hour reaches the band (type 16) and is kept.
 */
package sony.wena.ui.settings

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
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
import sony.wena.models.entity.calendar.HourAndMinute
import sony.wena.models.entity.device.v3.night.AlarmSettings
import sony.wena.models.repository.Repository
import sony.wena.ui.settings.daystarttime.DayStartTimeSettingsActivity
import sony.wena.ui.settings.rewrite.RewriteAllSettingsActivity

@RunWith(RobolectricTestRunner::class)
class RewriteAndDayStartTest {

    @Test
    fun rewriteAllSendsEverySettingThenWrite() {
        val band = pairBand()
        Repository.instance.preference.updateUserSettingsWnw21a { it.copy(alarm = listOf(AlarmSettings(time = HourAndMinute(6, 30)))) }
        val activity = Robolectric.buildActivity(RewriteAllSettingsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.rewriteAllSettingsTitle), activity.title)
        val before = band.written(Band.DEVICE_CONTROL).size

        activity.window.decorView.tapText(activity.getString(R.string.rewriteAllSettingsTitle))
        idleUntil("the write command") { band.written(Band.DEVICE_CONTROL).drop(before).any { it.contentEquals(byteArrayOf(0x04)) } }
        val sent = band.written(Band.DEVICE_CONTROL).drop(before)
        // Day start, activity target and body, then the band's own settings before the final write.
        assertTrue(sent.any { it.contentEquals(byteArrayOf(0x16, 0)) })
        assertTrue(sent.any { it[0] == 0x17.toByte() } && sent.any { it[0] == 0x1D.toByte() })
        assertTrue(sent.size > 5)
        // The alarms as the night screen sends them: type 06, slots 0, 3 and 6, the alarm in slot 0.
        val alarms = sent.filter { it[0] == 0x06.toByte() }
        assertEquals(listOf<Byte>(0, 3, 6), alarms.map { it[1] })
        assertTrue(alarms[0].copyOfRange(2, 7).contentEquals(byteArrayOf(0x02, 0, 0, 6, 30)))
        assertTrue(sent.last().contentEquals(byteArrayOf(0x04)))
        idleUntil("the completion note") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.rewriteAllSettingsCompleted) }
    }

    @Test
    fun dayStartHourReachesTheBand() {
        val band = pairBand()
        val activity = Robolectric.buildActivity(DayStartTimeSettingsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.dayStartTimeSettingsTitle), activity.title)
        activity.window.decorView.withText("0:00")

        activity.window.decorView.tapText(activity.getString(R.string.start_time))
        ShadowLooper.idleMainLooper()
        val dialog = (activity.supportFragmentManager.fragments.single { it is DialogFragment } as DialogFragment).dialog as AlertDialog
        dialog.findViewById<NumberPicker>(R.id.numberPickerInt)!!.value = 5
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        idleUntil("the band to get 5:00") { band.written(Band.DEVICE_CONTROL).any { it.contentEquals(byteArrayOf(0x16, 5)) } }
        idleUntil("the hour kept") { Repository.instance.preference.dayStartTime.value?.hour == 5 }
        activity.window.decorView.withText("5:00")
    }
}
