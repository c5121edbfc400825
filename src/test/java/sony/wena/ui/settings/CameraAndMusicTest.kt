/*
 * Camera and music: the re-pair button asks the main screen to re-pair the band, and the
 * details link opens the help page.
 */
package sony.wena.ui.settings

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import jp.co.draratro.wena.R
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.repository.Repository
import sony.wena.ui.main.MainActivity
import sony.wena.ui.settings.cameraandmusic.CameraAndMusicSettingsActivity

/**
 * Covers the two actions on the camera and music settings screen.
 */
@RunWith(RobolectricTestRunner::class)
class CameraAndMusicTest {

    @Test
    fun repairAndDetails() {
        // A stored and selected band record, as the screen reads one before showing its buttons.
        val band = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("4E:FD:00:00:00:21")
        Repository.instance.db.wenaDevice().insert(WenaDevice(band, "WNW-21A", "0000021", true))
            .subscribeOn(Schedulers.io()).blockingAwait()
        Repository.instance.preference.selectedDevice.value = band

        val activity = Robolectric.buildActivity(CameraAndMusicSettingsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Both buttons are looked up by their visible text on the whole window.
        val root = activity.window.decorView

        root.findViewWithText(activity.getString(R.string.cameraAndMusicSettingsForDetails)).performClick()
        // The recorded start requests are taken in order, so this one is the help page and the
        // next one belongs to the re-pair button.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The link opens a fixed help address in a viewer.
        assertEquals("https://vendor.example/supports/helpguide.html#wena3_camera", page.dataString)

        root.findViewWithText(activity.getString(R.string.cameraAndMusicSettingsRepairingButton)).performClick()
        // The re-pair request is only a stored flag, which the main screen reads.
        assertEquals(true, Repository.instance.preference.confirmRePairingRequestFlag.value)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // After asking for the main screen, the settings screen closes itself.
        assertTrue(activity.isFinishing)
    }

    /**
     * Collects every view whose text matches. single() throws on none or on several, so each label
     * must be unique on the screen.
     */
    private fun View.findViewWithText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()
}
