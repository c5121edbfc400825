/*
 * Pairing: PairingActivity as the first run opens it. The account login has ended by the code's
 * own date, so model selection hides its start (login) button; the pages that follow a login
 * (charge, power on, find and bond) run as SelectModelFragment hands on to them.
 */
package sony.wena.ui.tutorial.pairing

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sony.wena.band.Band
import sony.wena.models.usecase.BandSupport.idleUntil
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.tutorial.TutorialUseCase
import sony.wena.ui.settings.account.LoginProcessingActivity
import sony.wena.ui.settings.reachable
import sony.wena.ui.tutorial.initialize.WenaInitializeCheckActivity
import sony.wena.views.widget.WenaSpinner

@RunWith(RobolectricTestRunner::class)
class PairingScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun locationOn() {
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    private fun AppCompatActivity.page(): View = supportFragmentManager.findFragmentById(R.id.container)!!.requireView()

    /** Model selection, then the pages that its login hands on to, up to the pairing page. */
    private fun toPairingPage(): AppCompatActivity {
        val activity = Robolectric.buildActivity(PairingActivity::class.java).setup().get()
        val select = activity.supportFragmentManager.findFragmentById(R.id.container) as SelectModelFragment
        val view = select.requireView()
        assertEquals(app.getString(R.string.region_ja), view.findViewById<WenaSpinner>(R.id.regionSpinner).spinner.selectedItem)
        assertEquals(1, view.findViewById<ViewPager>(R.id.productModelPager).adapter!!.count)
        // The model's card shows.
        assertTrue(view.findViewById<View>(R.id.product_model_image).reachable())
        // The login has ended: no start, the ended panel instead.
        assertEquals(View.GONE, view.findViewById<View>(R.id.loginButton).visibility)
        assertTrue(view.findViewById<View>(R.id.loginFinished).isShown)

        // The start that the button called before the end date: the tutorial takes the shown model,
        // the token check fails and the login screen opens; a login's OK leads on.
        select.onStartClick()
        idleUntil("the login screen") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginProcessingActivity::class.java.name, login.intent.component!!.className)
        assertEquals("WNW-21A", TutorialUseCase().productModel.bluetoothDeviceName)
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null)
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.tutorialChargeExplanationTitle), activity.supportActionBar!!.title)
        assertEquals(app.getString(R.string.tutorialChargeExplanationDescription), activity.page().findViewById<TextView>(R.id.description).text)
        activity.page().findViewById<View>(R.id.next).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.tutorialPowerOnExplanationTitle), activity.supportActionBar!!.title)
        activity.page().findViewById<View>(R.id.next).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.tutorialPairingTitle), activity.supportActionBar!!.title)
        return activity
    }

    @Test
    fun aNewUserBondsTheBandAndReachesTheInitializationCheck() {
        val band = Band.install(app)
        val activity = toPairingPage()

        activity.page().findViewById<View>(R.id.startPair).performClick()
        idleUntil("the initialization check") { activity.isFinishing }

        assertEquals(WenaInitializeCheckActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(band.device, DeviceManagementUseCase().thirdDeviceUseCase.wenaDevice.bluetoothDevice)
    }

    @Test
    fun bluetoothOffAsksToTurnItOnAndABandNotFoundGivesTheErrorAndARetry() {
        val activity = toPairingPage()
        val start = activity.page().findViewById<View>(R.id.startPair)

        start.performClick()
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).nextStartedActivityForResult.intent.action)

        // Bluetooth on, the band off: not found within the bonding time.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        start.performClick()
        assertEquals(View.INVISIBLE, start.visibility)
        // The bonding time (20 s) runs on the real clock.
        val end = System.currentTimeMillis() + 40_000
        while (start.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(app.getString(R.string.error_message), ShadowToast.getTextOfLatestToast())

        // The band switched on: the retry bonds it.
        Band.install(app)
        start.performClick()
        idleUntil("the initialization check") { activity.isFinishing }
        assertEquals(WenaInitializeCheckActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
