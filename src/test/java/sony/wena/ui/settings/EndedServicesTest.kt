/*
 * Account, Weather, Mamorio, Qrio: screens of services that the code's own dates (TimestampUtil, 2026-03-01)
 * have ended; each shows its ended state as the user opens it from the settings list.
 */
package sony.wena.ui.settings

import android.view.View
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import jp.co.draratro.wena.R
import sony.wena.models.repository.Repository
import sony.wena.models.util.TimestampUtil
import sony.wena.ui.settings.account.AccountSettingsActivity
import sony.wena.ui.settings.account.LoginFragment
import sony.wena.ui.settings.account.RedirectUriReceiverActivity
import sony.wena.ui.settings.qrio.QrioSettingsActivity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import io.reactivex.schedulers.Schedulers
import sony.wena.models.entity.device.WenaDevice
import sony.wena.ui.settings.mamorio.MamorioSettingsActivity
import sony.wena.ui.settings.weather.WeatherSettingsActivity

@RunWith(RobolectricTestRunner::class)
class EndedServicesTest {

    @Test
    fun accountShowsLoginEndedAndIgnoresARedirectWithoutState() {
        assertTrue(TimestampUtil.isInLoginTerminationPhase())
        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java, AccountSettingsActivity.intent()).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.accountSettingsTitle), activity.title)
        // Not logged in: the login screen, with its button hidden and the ended note shown.
        val login = activity.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(login is LoginFragment)
        assertEquals(View.GONE, login!!.requireView().findViewById<Button>(R.id.login).visibility)
        assertEquals(View.VISIBLE, login.requireView().findViewById<View>(R.id.loginFinished).visibility)

        // A redirect that carries no state closes at once and leaves no token behind.
        val redirect = Robolectric.buildActivity(
            RedirectUriReceiverActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("jp.co.draratro.wena3://redirect?code=1"))
        ).setup().get()
        assertTrue(redirect.isFinishing)
        assertEquals(null, Repository.instance.preference.loggedInUserToken.value)
    }

    /** A band paired before (its record and the selection), which the device screens read. */
    private fun pairedBand() {
        val band = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("4E:FD:00:00:00:21")
        Repository.instance.db.wenaDevice().insert(WenaDevice(band, "WNW-21A", "0000021", true))
            .subscribeOn(Schedulers.io()).blockingAwait()
        Repository.instance.preference.selectedDevice.value = band
    }

    @Test
    fun weatherAndMamorioShowTheirEndedPanels() {
        pairedBand()
        for ((host, finished) in listOf(WeatherSettingsActivity::class.java to R.id.weatherFinished, MamorioSettingsActivity::class.java to R.id.mamorioFinished)) {
            val activity = Robolectric.buildActivity(host).setup().get()
            ShadowLooper.idleMainLooper()
            // The hosted screen: its ended panel shown, its settings hidden.
            val screen = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
            assertEquals(View.VISIBLE, screen.findViewById<View>(finished).visibility)
            assertEquals(View.GONE, screen.findViewById<View>(R.id.container).visibility)
        }
    }

    @Test
    fun qrioShowsItsEndedPanel() {
        val activity = Robolectric.buildActivity(QrioSettingsActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.qrioFinished).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.container).visibility)
    }
}
