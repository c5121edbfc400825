/*
 * Disconnected notification: the user switches the alert on and picks how long the band waits;
 * the band gets each change (type 09, the wait in 5-second steps, 0 when off).
 */
package sony.wena.ui.settings

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import jp.co.draratro.wena.R
import sony.wena.band.Band
import sony.wena.models.entity.device.v3.DisconnectedSettings
import sony.wena.models.repository.Repository
import sony.wena.ui.settings.disconnectednotification.DisconnectedNotificationSettingsActivity
import sony.wena.views.widget.WenaSpinner

/**
 * Covers switching the disconnected alert on and changing its wait.
 */
@RunWith(RobolectricTestRunner::class)
class DisconnectedNotificationTest {

    @Test
    fun switchedOnWithAWaitOfAMinute() {
        val band = pairBand()
        val activity = Robolectric.buildActivity(DisconnectedNotificationSettingsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.disconnectedSettingsTitle), activity.title)
        // The settings live in the fragment hosted in the container, so the taps are made on its
        // view.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()

        screen.tapText(activity.getString(R.string.disconnectedSettingsEnable))
        // Switching on sends the default wait: 1 step of 5 seconds.
        idleUntil("on, after 5 seconds") { band.written(Band.DEVICE_CONTROL).any { it.contentEquals(byteArrayOf(0x09, 1)) } }

        // The spinner position is the index of 60 seconds in the duration list the screen shows.
        screen.findViewById<WenaSpinner>(R.id.duration).setSelection(DisconnectedSettings.durationList.indexOf(60))
        // 60 seconds over 5-second steps gives 12.
        idleUntil("on, after a minute") { band.written(Band.DEVICE_CONTROL).any { it.contentEquals(byteArrayOf(0x09, 12)) } }
        idleUntil("the setting kept") {
            // The switch and the wait are kept together as one stored setting.
            Repository.instance.preference.userSettings.value!!.wnw21a.disconnectedSettings == DisconnectedSettings(true, 60)
        }
    }
}
