/*
 * Drives the settings screens the way a user reaches them and checks what each one shows and sends
 * to the paired band. Before each test a band is installed and paired; open then builds
 * SettingsActivity for one list type, taps the entry whose label matches a string resource, and
 * builds the activity that tap started. Effects on the band are checked as deltas in the count of
 * DEVICE_CONTROL writes taken just before each action. Stored settings are read back through the
 * repository's user settings.
 */
package sony.wena.core

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import sony.wena.band.Band
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import sony.wena.controller.activities.setting.AppColorThemeSettingActivity
import sony.wena.controller.activities.setting.DeviceLicenseActivity
import sony.wena.controller.activities.setting.PairedDeviceSettingActivity
import sony.wena.controller.activities.setting.UploadDataSettingActivity
import sony.wena.controller.activities.setting.VibrationSettingActivity
import sony.wena.controller.activities.setting.headlinkage.HeadLinkageSettingActivity
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.v3.vibration.VibrationSettings
import sony.wena.views.customlist.PairedDeviceListItemViewModel
import sony.wena.views.customlist.PairedDeviceListView
import sony.wena.views.widget.WenaSpinner
import sony.wena.models.appthemesetting.AppThemeSetting
import sony.wena.models.repository.Repository
import sony.wena.models.viewrepository.SettingList
import sony.wena.ui.main.MainActivity
import sony.wena.ui.settings.SettingsActivity
import sony.wena.ui.tutorial.pairing.PairingActivity
import sony.wena.util.extension.setArgs

/** The controller's own settings screens, opened from the settings lists as a user does. */
@RunWith(RobolectricTestRunner::class)
class ControllerScreensTest {

    /**
     * Reassigned before each test, so write counts never carry over from an earlier test.
     */
    private lateinit var band: Band

    @Before
    fun pairedBandWithTutorialDone() {
        band = PairedBand.install()
        PairedBand.idle()
    }

    /**
     * Sleeping between idles gives work on other threads time to post back to the main looper:
     * five rounds of 50 ms, about 250 ms in all.
     */
    private fun idle() = repeat(5) { Thread.sleep(50); ShadowLooper.idleMainLooper() }

    /** Taps the entry named [name] in a settings list and returns the screen it starts. */
    private fun open(type: SettingList.Type, name: Int): Activity {
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(app, SettingsActivity::class.java).setArgs(SettingsActivity.Args(type))).setup().get()
        val view = list.findViewById<ListView>(R.id.listView)
        val label = app.getString(name)
        // first throws NoSuchElementException when no entry's itemName equals the label, so a
        // renamed string fails here rather than tapping another row.
        val position = (0 until view.adapter.count).first { (view.adapter.getItem(it) as SettingList.Item).itemName == label }
        view.performItemClick(null, position, 0)
        // The tap only records the intent; the screen is then built from it with its own
        // controller so it runs a full setup.
        val intent = shadowOf(list).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    @Test
    fun controllerSettingsScreens() {
        // Device licence (help): the band's licence text from the assets.
        val licence = open(SettingList.Type.HELP, R.string.helpDeviceLicenseInfo) as DeviceLicenseActivity
        assertTrue(licence.findViewById<TextView>(R.id.gplLicenseBody).text.startsWith("Device software licence"))

        // App colour theme: choosing the other theme stores it and restarts the app's task.
        val theme = open(SettingList.Type.APP_SETTING, R.string.appThemeSettingsTitle) as AppColorThemeSettingActivity
        val spinner = theme.findViewById<Spinner>(R.id.app_color_theme_spinner)
        // Read before the change, so the spinner's shown label can be checked against the stored
        // theme.
        val before = AppThemeSetting.getTheme(theme)
        assertEquals(before.getName(theme), (spinner.selectedView as TextView).text.toString())
        // Flips between positions 0 and 1: 0 gives 1 and 1 gives 0, which assumes the spinner
        // holds exactly two themes.
        val other = 1 - spinner.selectedItemPosition
        // The listener is called directly, so the handler runs at once with the new position
        // whatever the spinner's own selection is.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, other, 0)
        idle()
        // The position is taken as an index into Theme.values(), so position 1 must be the second
        // theme in declaration order.
        assertEquals(AppThemeSetting.Theme.values()[other], AppThemeSetting.getTheme(theme))
        val restart = shadowOf(theme).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, restart.action)
        // The bit test passes only when CLEAR_TASK is set, whatever other flags come with it.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(MainActivity::class.java.name, restart.component!!.className)

        // Upload data (app settings) opens its screen.
        assertTrue(open(SettingList.Type.APP_SETTING, R.string.upload_data_setting) is UploadDataSettingActivity)

        // Vibration (device settings): a new strength reaches the band and is kept.
        val vibration = open(SettingList.Type.DEVICE_SETTING, R.string.vibrationSettingsTitle) as VibrationSettingActivity
        // Counted after the screen has opened, so the check below sees only the write that the new
        // strength causes.
        val written = band.written(Band.DEVICE_CONTROL).size
        val strength = vibration.findViewById<WenaSpinner>(R.id.vibStrength).spinner
        // The switch is found as the third child of the strength row's parent, and its label is
        // checked so a reordered layout fails here.
        val smart = (vibration.findViewById<View>(R.id.vibStrength).parent as ViewGroup).getChildAt(2) as Switch
        assertEquals(vibration.getString(R.string.vibrationSettingsSmartVibration), smart.text.toString())
        // Picks a position different from the current one so the selection really changes: 0
        // becomes 1, anything else becomes 0.
        val newStrength = if (strength.selectedItemPosition == 0) 1 else 0
        strength.setSelection(newStrength)
        idle()
        assertEquals(written + 1, band.written(Band.DEVICE_CONTROL).size)
        // The spinner position is read as an index into Strength.values().
        assertEquals(VibrationSettings.Strength.values()[newStrength],
            Repository.instance.preference.userSettings.value!!.wnw21a.vibration.strength)

        // Head linkage (device settings) has ended: the screen says so and the band is told.
        val headWrites = band.written(Band.DEVICE_CONTROL).size
        // The count is taken before open because the screen sends its write to the band while it
        // starts.
        val head = open(SettingList.Type.DEVICE_SETTING, R.string.headSettingsTitle) as HeadLinkageSettingActivity
        val ended = head.findViewById<ViewGroup>(R.id.headFinished)
        assertEquals(View.VISIBLE, ended.visibility)
        assertEquals(head.getString(R.string.serviceEndedMessage), (ended.getChildAt(0) as TextView).text.toString())
        assertEquals(View.GONE, head.findViewById<View>(R.id.container).visibility)
        assertEquals(headWrites + 1, band.written(Band.DEVICE_CONTROL).size)

        // Paired devices (from the drawer header): every stored band's row shows whole; adding a band
        // goes to pairing.
        PairedBand.store("E0:E5:CF:21:A0:02")
        // store adds a second band beside the one installed in setup, which is why two rows
        // carrying the same product name are expected.
        val paired = Robolectric.buildActivity(PairedDeviceSettingActivity::class.java).setup().get()
        idle()
        val name = ProductModel.WNW_21A.productName
        assertEquals(listOf(name, name), PairedBand.wholeRows(paired.findViewById(R.id.product_model_list_view)))
        paired.findViewById<View>(R.id.bond_wena_device_add_button).performClick()
        assertEquals(PairingActivity::class.java.name, shadowOf(paired).nextStartedActivity.component!!.className)

        // A row of a model other than the current one shows its delete image, whose tap asks to delete it.
        val list = paired.findViewById<PairedDeviceListView>(R.id.product_model_list_view)
        // Replaces the rows with a single entry built here, so child 0 below is that entry's row.
        list.setList(listOf(PairedDeviceListItemViewModel(ProductModel.WNW_21A, paired.getDrawable(R.drawable.model_wena3)!!, true)))
        idle()
        val delete = list.getChildAt(0).findViewById<View>(R.id.delete_image_view)
        // Width and height are checked besides isShown, so the image must be laid out with a real
        // size and not only marked visible.
        assertTrue(delete.isShown && delete.width > 0 && delete.height > 0)
        delete.performClick()
        // The confirmation is read from the message view of the most recent dialog.
        assertEquals(paired.getString(R.string.paired_device_delete_confirm),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }
}
