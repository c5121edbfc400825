/*
 * Obdanex settings: the service has ended by the code's own date (isInObdanexTerminationPhase):
 * the settings, opened from the list or a shortcut, show the ended panel and log a signed-in user
 * out; the dashboard logs out on its own too, and shows the network error when that logout fails.
 */
package sony.wena.ui.settings.obdanex

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.obdanex.auth.ERAuth
import com.obdanex.auth.IERAuthCallback
import java.io.IOException
import obdanex.models.repository.ObdanexRepositoryImpl
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import sony.wena.models.entity.settings.ShortcutSettings
import sony.wena.models.usecase.BandSupport.await
import sony.wena.models.usecase.BandSupport.idleUntil
import sony.wena.models.repository.Repository
import sony.wena.models.usecase.BandSupport.pairBand
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.ui.main.MainActivity
import sony.wena.ui.settings.alexa.AlexaSettingsTest.Companion.fromSettingsList

@RunWith(RobolectricTestRunner::class)
class ObdanexSettingsTest {

    private val obdanex get() = DeviceManagementUseCase().thirdDeviceUseCase.obdanex

    /** A user who signed in before the end date: the login redirect that the settings receive. */
    private fun signedIn() {
        obdanex.login(Intent(Intent.ACTION_VIEW, Uri.parse("jp.co.draratro.wena3://obdanex?code=token"))).await()
        assertTrue(obdanex.isLoggedIn())
    }

    @Test
    fun theSettingsShowTheEndedServiceAndLogOut() {
        pairBand()
        for (intent in listOf(fromSettingsList(R.string.obdanexSettingsTitle), ShortcutSettings.Item.OBDANEX_SETTINGS.intent)) {
            signedIn()
            val activity = Robolectric.buildActivity(ObdanexSettingActivity::class.java, intent).setup().get()
            ShadowLooper.idleMainLooper()

            assertEquals(activity.getString(R.string.obdanexSettingsTitle), activity.title)
            assertTrue(activity.findViewById<View>(R.id.obdanexFinished).isShown)
            assertEquals(View.GONE, activity.findViewById<View>(R.id.container).visibility)
            idleUntil("the logout") { !obdanex.isLoggedIn() }
        }
    }

    @Test
    fun theDashboardLogsOutAfterTheEndDate() {
        pairBand()
        signedIn()

        Robolectric.buildActivity(MainActivity::class.java).setup()

        idleUntil("the dashboard's logout") { !obdanex.isLoggedIn() }
    }

    @Test
    fun aFailedDashboardLogoutShowsTheNetworkError() {
        pairBand()
        signedIn()
        // The sign-in client as it answers offline.
        val offline = object : ERAuth() {
            override fun logout(callback: IERAuthCallback) = callback.onError(IOException("offline"))
        }.apply { initialize(RuntimeEnvironment.getApplication()) }
        ObdanexRepositoryImpl::class.java.getDeclaredField("_erAuth").apply { isAccessible = true }.set(Repository.instance.obdanex, offline)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        idleUntil("the network error") { ShadowDialog.getShownDialogs().any { (it as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == activity.getString(R.string.errorInternetCommunication) } }
    }
}
