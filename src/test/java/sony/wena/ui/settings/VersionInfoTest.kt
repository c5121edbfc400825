/*
 * Version info and firmware update, from the help list: a band on older firmware than the app
 * knows shows its version and the update button; the update runs in FirmwareUpdateIntentService
 * through the band's firmware service to its end, and the screen reports it done.
 */
package sony.wena.ui.settings

import android.app.NotificationManager
import android.content.Context
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import jp.co.draratro.wena.R
import sony.wena.band.Band
import sony.wena.ui.help.version.FirmwareUpdateIntentService
import sony.wena.ui.help.version.VersionInfoActivity
import sony.wena.versionserver.VersionServer

/**
 * Runs a full firmware update against the paired band, with the version server supplying the newer
 * firmware and its notes.
 */
@RunWith(RobolectricTestRunner::class)
class VersionInfoTest {

    @Test
    fun anOlderBandIsUpdatedToTheEnd() {
        // The version server runs before pairing and before the screen opens, so the screen's
        // version check finds it.
        VersionServer.start()
        val band = pairBand()
        // The band reports "2,30JP", which the screen shows as "2.30JP", as checked below.
        band.setDeviceInfo("2,30JP", 0x21A00001)
        val app = RuntimeEnvironment.getApplication()

        val activity = Robolectric.buildActivity(VersionInfoActivity::class.java, VersionInfoActivity.intent()).setup().get()
        assertEquals(activity.getString(R.string.versionInfoTitle), activity.title)
        val update = activity.findViewById<View>(R.id.updateFirmwareButton)
        // The button turns visible only after the version check ends, hence the poll.
        idleUntil("the update button") { update.visibility == View.VISIBLE }
        val screen = activity.window.decorView
        // withText throws when no shown view has exactly this formatted text, so each of these
        // lines is an assertion.
        screen.withText(activity.getString(R.string.versionInfoFirmwareVersion, activity.productModel.productName, "2.30JP"))
        // The target version shown must be the newer one from the version server.
        screen.withText(activity.getString(R.string.versionInfoFirmwareUpdateTo, "2.40JP"))
        // The firmware notes come from the product site's page (the version server's file).
        assertTrue(shadowOf(activity.findViewById<android.webkit.WebView>(R.id.firmwareVersionInfoWebView))
            .lastLoadDataWithBaseURL.data.contains("Placeholder notes for firmware 2.40JP"))

        update.performClick()
        // peekNextStartedService leaves the record in place, so the next line can take it.
        idleUntil("the update service started") { shadowOf(app).peekNextStartedService() != null }
        val start = shadowOf(app).nextStartedService
        assertEquals(FirmwareUpdateIntentService::class.java.name, start.component!!.className)
        // Robolectric does not run started services by itself, so the service is built from the
        // recorded intent and its start command is delivered with flags 0 and start id 1.
        Robolectric.buildService(FirmwareUpdateIntentService::class.java, start).create().startCommand(0, 1)

        // More than three writes to the firmware characteristic show the image being sent.
        idleUntil("the firmware sent to the band") { band.written(Band.FIRMWARE_RX).size > 3 }
        // A shown dialog marks the end of the update on the screen.
        idleUntil("the update's end") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        idleUntil("the result notification") {
            shadowOf(manager).allNotifications.any {
                // "android.title" is the notification's title extra; the completed status must
                // appear as a notification's title.
                it.extras.getCharSequence("android.title") == app.getString(R.string.notificationFwUpdateStatusCompleted)
            }
        }
        // The end dialog's message must be the completed text, not another result.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message)
            .text.toString() == activity.getString(R.string.versionInfoFwUpdateCompletedMessage))
    }
}
