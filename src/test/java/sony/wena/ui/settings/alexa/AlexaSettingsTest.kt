/*
 * Alexa settings, opened from the device settings list and from a shortcut: the service has
 * ended by the code's own date (alexa.TimestampUtil), so the start screen shows its ended panel.
 * Tutorial page 1 and the home, as the login and the tutorial put them in, link the Alexa app.
 */
package sony.wena.ui.settings.alexa

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ListView
import android.widget.TextView
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import sony.wena.models.entity.settings.ShortcutSettings
import sony.wena.models.usecase.BandSupport.pairBand
import sony.wena.models.viewrepository.SettingList
import sony.wena.ui.settings.SettingsActivity

/**
 * Checks the Alexa screens with a paired band, reached through the settings list, a shortcut and
 * direct fragment swaps.
 */
@RunWith(RobolectricTestRunner::class)
class AlexaSettingsTest {

    /**
     * The helper lives in the companion object so other tests can reach a device-settings screen
     * the same way.
     */
    companion object {
        /** The screen that the device settings list's row [title] starts, as the drawer opens the list. */
        fun fromSettingsList(title: Int): Intent {
            val app = RuntimeEnvironment.getApplication()
            SettingsActivity.start(app, SettingList.Type.DEVICE_SETTING)
            val list = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val rows = list.findViewById<ListView>(R.id.listView)
            // first throws when no row has the title, failing the test before any tap.
            val row = (0 until rows.adapter.count).first { (rows.adapter.getItem(it) as SettingList.Item).itemName == app.getString(title) }
            // The main looper is run after the tap so the started activity is recorded before it
            // is read.
            rows.performItemClick(null, row, row.toLong())
            ShadowLooper.idleMainLooper()
            return shadowOf(list).nextStartedActivity
        }
    }

    @Test
    fun theSettingsShowTheEndedServiceFromTheListAndFromAShortcut() {
        // pairBand here comes from BandSupport, not from the settings tests' helper of the same
        // name.
        pairBand()
        // Both entry routes, the list row's intent and the shortcut's intent, go through the same
        // checks.
        for (intent in listOf(fromSettingsList(R.string.alexaSettingsTitle), ShortcutSettings.Item.ALEXA_SETTINGS.intent)) {
            val activity = Robolectric.buildActivity(AlexaSettingsActivity::class.java, intent).setup().get()
            ShadowLooper.idleMainLooper()

            // The cast fails if the container holds any other fragment, so the start screen must
            // be the first shown.
            val start = activity.supportFragmentManager.findFragmentById(R.id.container) as StartAlexaFragment
            assertEquals(activity.getString(R.string.alexaSettingsTitle), activity.supportActionBar!!.title)
            // isShown also requires every ancestor to be visible, so these check what the user
            // sees: the ended panel, not the normal one.
            assertTrue(start.requireView().findViewById<View>(R.id.alexa_end_content).isShown)
            assertFalse(start.requireView().findViewById<View>(R.id.alexa_content).isShown)

            // Back leaves the settings.
            activity.onBackPressed()
            // Back on the start screen finishes the activity instead of going to an earlier page.
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun tutorialPageAndHomeLinkInsideTheirDescription() {
        pairBand()
        val activity = Robolectric.buildActivity(AlexaSettingsActivity::class.java, ShortcutSettings.Item.ALEXA_SETTINGS.intent).setup().get()
        for (page in listOf(AlexaTutorial1Fragment(), AlexaHomeFragment())) {
            // commitNow adds the page at once, so its view exists for the lookups that follow.
            activity.supportFragmentManager.beginTransaction().replace(R.id.container, page).commitNow()
            // The cast to Spanned fails if the text was set as a plain string without spans.
            val text = page.requireView().findViewById<TextView>(R.id.forMoreInformation).text as Spanned
            // toString drops the spans, so the whole text must equal the description string.
            assertEquals(activity.getString(R.string.alexaSettingsForMoreInformationDescription), text.toString())
            // single requires exactly one clickable span in the text.
            val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
            // The span must cover exactly the link string within the description.
            assertEquals(activity.getString(R.string.alexaSettingsForMoreInformationDescriptionLink), text.substring(text.getSpanStart(link), text.getSpanEnd(link)))
        }
    }
}
