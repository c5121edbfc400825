/*
 * App usage: the app-usage switch, reached from the app settings list, keeps the user's
 * choice; the screen shows it again when reopened, and usage hits go out only once accepted.
 */
package sony.wena.ui.settings

import android.bluetooth.BluetoothAdapter
import android.widget.Switch
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.analytics.Tracker
import com.ralvelor.wallet.FacadeApplication
import org.robolectric.shadows.ShadowLooper
import jp.co.draratro.wena.R
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.repository.Repository
import sony.wena.ui.settings.usage.AppUsageActivity

/**
 * Covers the app-usage screen across two openings with the same stored preferences.
 */
@RunWith(RobolectricTestRunner::class)
class AppUsageTest {

    @Test
    fun theSwitchKeepsTheChoice() {
        // A band record is inserted and selected so the screen has a device to read. The insert is
        // blocked on so the row exists before the screen starts.
        val band = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("4E:FD:00:00:00:21")
        Repository.instance.db.wenaDevice().insert(WenaDevice(band, "WNW-21A", "0000021", true))
            .subscribeOn(Schedulers.io()).blockingAwait()
        Repository.instance.preference.selectedDevice.value = band

        val first = Robolectric.buildActivity(AppUsageActivity::class.java).setup().get()
        // Runs the work the screen posted while starting, so the switch shows the stored choice.
        ShadowLooper.idleMainLooper()
        assertEquals(first.getString(R.string.appUsageTitle), first.title)
        val switch = first.findViewById<Switch>(R.id.appUsageSwitch)
        assertFalse(switch.isChecked)
        // Nothing has been accepted yet, so no usage hit exists.
        assertNull(lastHit())
        // One click turns the switch on and stores acceptance at once, with no confirmation step.
        switch.performClick()
        assertEquals(true, Repository.instance.preference.loggedInUserAcceptGA.value)
        first.finish()

        // A fresh screen must read the choice back from preferences.
        val again = Robolectric.buildActivity(AppUsageActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(again.findViewById<Switch>(R.id.appUsageSwitch).isChecked)
        // The tracker's private last hit is read through reflection. Its screen field must name
        // this screen, which shows that hits are sent once accepted.
        assertEquals("AppUsageActivity", lastHit()!!["cd"])
    }

    /** The last usage hit that the analytics tracker sent. */
    private fun lastHit(): Map<*, *>? = Tracker::class.java.getDeclaredField("lastHit").apply { isAccessible = true }
        .get((RuntimeEnvironment.getApplication() as FacadeApplication).gaTracker) as Map<*, *>?
}
