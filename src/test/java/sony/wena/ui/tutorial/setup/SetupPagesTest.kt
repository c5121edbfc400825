/*
 * Setup pages: WenaSetupActivity as the initialization check opens it for the band just paired:
 * display, notification, activity profile (tutorial mode) and Alexa (ended), then "tutorial
 * completed" and the main screen.
 */
package sony.wena.ui.tutorial.setup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import jp.co.draratro.wena.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sony.wena.band.Band
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.v3.displaysetting.DisplayFontSize
import sony.wena.models.usecase.BandSupport.await
import sony.wena.models.usecase.BandSupport.idleUntil
import sony.wena.models.repository.Repository
import sony.wena.models.usecase.tutorial.TutorialUseCase
import sony.wena.ui.main.MainActivity
import sony.wena.ui.settings.activity.ActivitySettingsFragment
import sony.wena.ui.settings.notification.NotificationSettingsActivity
import sony.wena.ui.tutorial.TutorialCompletedActivity
import sony.wena.views.widget.WenaSpinner

@RunWith(RobolectricTestRunner::class)
class SetupPagesTest {

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    private fun AppCompatActivity.page() = supportFragmentManager.findFragmentById(R.id.container)!!

    private fun AppCompatActivity.tap(text: Int) {
        page().requireView().withText(getString(text))!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The band bonded by the pairing page, its tutorial not yet finished. */
    private fun pairedBand(): Band {
        val band = Band.install(RuntimeEnvironment.getApplication())
        TutorialUseCase().run {
            startTutorial(ProductModel.WNW_21A)
            connectAndSave().await()
        }
        return band
    }

    @Test
    fun thePagesLeadToTutorialCompletedAndTheMainScreen() {
        val band = pairedBand()
        val setup = Robolectric.buildActivity(WenaSetupActivity::class.java).setup().get()

        // Display: a font size picked on the spinner is written to the band at once.
        val fontSize = setup.page().requireView().findViewById<WenaSpinner>(R.id.fontSizeSelectSpinner).spinner
        val picked = (fontSize.selectedItemPosition + 1) % DisplayFontSize.values().size
        val written = band.written(Band.DEVICE_CONTROL).size
        fontSize.setSelection(picked)
        idleUntil("the font size on the band") { band.written(Band.DEVICE_CONTROL).size > written }
        idleUntil("the stored font size") {
            Repository.instance.preference.userSettings.value!!.wnw21a.display.fontSize == DisplayFontSize.values()[picked]
        }
        setup.tap(R.string.generalNext)

        // The notification settings in their tutorial form; when they report done, the activity
        // profile follows in its tutorial form.
        assertTrue(setup.page() is TutorialNotificationSettingsFragment)
        setup.tap(R.string.tutorialNotificationGoToSettings)
        val settings = shadowOf(setup).nextStartedActivityForResult.intent
        assertTrue(Robolectric.buildActivity(NotificationSettingsActivity::class.java, settings).get().isTutorial)
        shadowOf(setup).receiveResult(settings, Activity.RESULT_OK, null)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue((setup.page() as ActivitySettingsFragment).isTutorial)
        setup.tap(R.string.generalNext)

        // Alexa: the service has ended; going on runs the initial setup.
        val alexa = setup.page() as TutorialAlexaSettingsFragment
        assertTrue(alexa.requireView().withText(setup.getString(R.string.serviceEndedMessage))!!.isShown)
        assertFalse(alexa.requireView().withText(setup.getString(R.string.alexaSettingsSetUp))!!.isShown)
        setup.tap(R.string.generalNext)
        idleUntil("the setup's end") { setup.isFinishing }
        val completed = shadowOf(setup).nextStartedActivity
        assertEquals(TutorialCompletedActivity::class.java.name, completed.component!!.className)
        // The initial setup ends by telling the band to store what was written.
        assertArrayEquals(byteArrayOf(0x04), band.written(Band.DEVICE_CONTROL).last())

        val done = Robolectric.buildActivity(TutorialCompletedActivity::class.java, completed).setup().get()
        assertFalse(TutorialUseCase().needTutorial)
        done.window.decorView.withText(done.getString(R.string.generalComplete))!!.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(done).nextStartedActivity.component!!.className)
        assertTrue(done.isFinishing)
    }
}
