/*
 * Initialization check: WenaInitializeCheckActivity as pairing (or the result notification)
 * opens it, with the paired band's stand-in; it sends the user on by the band's state.
 */
package sony.wena.ui.tutorial.initialize

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sony.wena.models.usecase.BandSupport.idleUntil
import sony.wena.models.usecase.BandSupport.pairBand
import sony.wena.ui.help.version.VersionInfoActivity
import sony.wena.ui.tutorial.setup.WenaSetupActivity

/**
 * Each test builds WenaInitializeCheckActivity over a paired band and reads which activity the
 * check starts next; the band's state decides where it goes.
 */
@RunWith(RobolectricTestRunner::class)
class InitializationScreensTest {

    /**
     * Builds the activity through setup(), then waits until it either finishes or shows a dialog.
     * It returns as soon as either of these happens.
     */
    private fun check(): Activity {
        val activity = Robolectric.buildActivity(WenaInitializeCheckActivity::class.java).setup().get()
        // getLatestDialog is null before any dialog has been shown, so the safe call together with
        // == true counts that as not done.
        idleUntil("the check's end") { activity.isFinishing || ShadowDialog.getLatestDialog()?.isShowing == true }
        return activity
    }

    /**
     * nextStartedActivity removes the start from the queue, so each call reads one start. If the
     * check started nothing, the null component makes this throw.
     */
    private fun Activity.next(): String = shadowOf(this).nextStartedActivity.component!!.className

    @Test
    fun aSetUpBandPassesTheCheckAndTheSetupPagesFollow() {
        pairBand()
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posts a notification under id 1 so the final assertion can show that the check cleared
        // it.
        manager.notify(1, NotificationCompat.Builder(RuntimeEnvironment.getApplication(), "c").setSmallIcon(R.drawable.ic_notification).build())

        val activity = check()

        assertEquals(WenaSetupActivity::class.java.name, activity.next())
        assertTrue(activity.isFinishing)
        // No notifications are left, so the passing check cancelled the one posted above.
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun aFreshBandGoesToInitializeAndOtherFirmwareToItsUpdate() {
        // One band serves three checks; each call to check() builds a new activity, which reads
        // the band's state as it is at that moment.
        val (band, _) = pairBand()

        band.setInitialized(false)
        assertEquals(WenaInitializeActivity::class.java.name, check().next())

        band.setInitialized(true)
        // With the band initialized, this device info sends the check to VersionInfoActivity
        // instead.
        band.setDeviceInfo("2,30JP", 1)
        assertEquals(VersionInfoActivity::class.java.name, check().next())

        // Firmware newer than the app knows: the app-update dialog; its OK opens the store.
        band.setDeviceInfo("2,50JP", 1)
        val activity = check()
        // The dialog is cast to the androidx AlertDialog so that its message view and its buttons
        // can be reached.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.errorRequireAppUpdateMessage), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The button's listener runs from a message posted to the main looper, so idle() is needed
        // before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The intent is addressed to the Play Store's package, so the OK opens the store's page.
        assertEquals("com.android.vending", shadowOf(activity).nextStartedActivity.`package`)
        assertTrue(activity.isFinishing)
    }
}
