/*
 * Settings lists: SettingsActivity as MainActivity's drawer starts it, one list per
 * SettingList.Type, each entry opening its screen.
 */
package sony.wena.ui.settings

import android.widget.ListView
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
import sony.wena.models.viewrepository.SettingList

/**
 * Opens each settings list the way the drawer does, then checks its rows and the screens they
 * start.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsListsTest {

    /**
     * start only records the intent under Robolectric; building the activity from that recorded
     * intent gives it the same extras, including the list type.
     */
    private fun open(type: SettingList.Type): SettingsActivity {
        // As the drawer does it.
        val context = RuntimeEnvironment.getApplication()
        SettingsActivity.start(context, type)
        val intent = shadowOf(context).nextStartedActivity
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    private fun SettingsActivity.names(): List<String> {
        val list = findViewById<ListView>(R.id.listView)
        // Each row's adapter item is cast to SettingList.Item, so a row of any other type fails
        // with a ClassCastException.
        return (0 until list.adapter.count).map { (list.adapter.getItem(it) as SettingList.Item).itemName }
    }

    /** Taps row [position] and returns the class name of the screen that it starts. */
    private fun SettingsActivity.tap(position: Int): String? {
        val list = findViewById<ListView>(R.id.listView)
        // getChildAt indexes only the children laid out on screen, so for a row beyond them it
        // gives null, which performItemClick accepts.
        list.performItemClick(list.getChildAt(position), position, position.toLong())
        ShadowLooper.idleMainLooper()
        // nextStartedActivity consumes the record, so each tap returns only the screen that tap
        // started, or null if it started none.
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    @Test
    fun eachListShowsItsEntriesAndOpensTheirScreens() {
        val app = open(SettingList.Type.APP_SETTING)
        assertEquals(app.getString(R.string.navigationAppSettings), app.title)
        // Only the first four names are compared, in order; further entries are not checked.
        assertEquals(
            listOf(R.string.accountSettingsTitle, R.string.appThemeSettingsTitle, R.string.dayStartTimeSettingsTitle, R.string.appUsageTitle)
                .map { app.getString(it) },
            app.names().take(4)
        )
        assertEquals("sony.wena.ui.settings.account.AccountSettingsActivity", app.tap(0))
        assertEquals("sony.wena.ui.settings.usage.AppUsageActivity", app.tap(3))

        val device = open(SettingList.Type.DEVICE_SETTING)
        // Sixteen entries, so position 15 below is the last row.
        assertEquals(16, device.names().size)
        assertEquals("sony.wena.ui.settings.activity.ActivitySettingsActivity", device.tap(0))
        assertEquals("sony.wena.ui.settings.display.DisplaySettingActivity", device.tap(3))
        assertEquals("sony.wena.ui.settings.night.NightSettingsActivity", device.tap(5))
        assertEquals("sony.wena.ui.settings.rewrite.RewriteAllSettingsActivity", device.tap(15))

        // Past the login end date the help list has no profile-edit entry; version info opens.
        val help = open(SettingList.Type.HELP)
        assertTrue(help.getString(R.string.helpEditProfile) !in help.names())
        // The version-info row is found by its name, not by a fixed position; indexOf gives -1 if
        // it is missing.
        assertEquals("sony.wena.ui.help.version.VersionInfoActivity", help.tap(help.names().indexOf(help.getString(R.string.helpVersionInfo))))
    }
}
