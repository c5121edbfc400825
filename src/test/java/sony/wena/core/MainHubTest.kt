package sony.wena.core

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import jp.co.draratro.wena.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import sony.wena.controller.activities.setting.PairedDeviceSettingActivity
import sony.wena.controller.notification.NotificationHandleService
import sony.wena.controller.services.BluetoothTaskHandleService
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.repository.Repository
import sony.wena.models.viewrepository.SettingList
import sony.wena.ui.main.MainActivity
import sony.wena.ui.settings.SettingsActivity
import sony.wena.ui.settings.payment.PaymentSettingsActivity
import sony.wena.versionserver.VersionServer
import sony.wena.views.customlist.NavigationHeaderProductModelListItemViewModel
import java.io.File
import java.nio.file.Files

/** The main hub with a paired band: drawer entries, shortcuts, and the checks run on resume. */
@RunWith(RobolectricTestRunner::class)
class MainHubTest {

    @Before
    fun pairedBandWithTutorialDone() {
        PairedBand.install()
        PairedBand.idle()
    }

    private fun idle() = repeat(5) { Thread.sleep(50); ShadowLooper.idleMainLooper() }

    private fun shownMessages() = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }

    @Test
    fun drawerEntriesShortcutsAndResumeChecks() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()
        val app = activity.application
        assertEquals(BluetoothTaskHandleService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // Resume checks: permissions, battery optimisation and notification access each ask.
        val ctx = activity as Context
        assertTrue(shownMessages().containsAll(listOf(
            ctx.getString(R.string.permission_requirement),
            ctx.getString(R.string.battery_save_target_warning_content),
            ctx.getString(R.string.notification_access_requirement_content_over_L))))
        assertEquals(1, shownMessages().count { it == ctx.getString(R.string.permission_requirement) })

        // The header names the paired band; its button opens the paired-device panel.
        val nav = activity.findViewById<NavigationView>(R.id.navView)
        val header = nav.getHeaderView(0)
        assertEquals(ProductModel.WNW_21A.productName, header.findViewById<TextView>(R.id.product_model_name).text.toString())
        assertEquals(View.GONE, header.findViewById<View>(R.id.pairedDeviceSettingLayout).visibility)
        header.findViewById<View>(R.id.productModelSelectButton).performClick()
        idle()
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.pairedDeviceSettingLayout).visibility)
        val pairedDevices = header.findViewById<View>(R.id.device_settings)
        assertTrue(pairedDevices.height > 0 && pairedDevices.parent === header.findViewById(R.id.pairedDeviceSettingLayout))
        assertEquals(ctx.getString(R.string.paired_device), header.findViewById<TextView>(R.id.name_text_view).text.toString())
        pairedDevices.performClick()
        assertEquals(PairedDeviceSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Drawer entries open their screens.
        val menu = nav.menu
        menu.performIdentifierAction(R.id.navDeviceSettings, 0)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settings.component!!.className)
        assertEquals(SettingList.Type.DEVICE_SETTING, settings.extras!!.getParcelable<SettingsActivity.Args>("Parcelable Arguments")!!.type)
        menu.performIdentifierAction(R.id.navPaymentSettings, 0)
        assertEquals(PaymentSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Add a shortcut: it takes slot 0, and tapping it opens its screen.
        assertEquals(ctx.getString(R.string.navigationShortcut), menu.findItem(R.id.navAddShortcut).title)
        menu.performIdentifierAction(R.id.navAddShortcut, 0)
        val choice = ShadowDialog.getLatestDialog() as AlertDialog
        val label = choice.listView.adapter.getItem(0).toString()
        choice.listView.performItemClick(null, 0, 0)
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val slot = menu.findItem(R.id.navShortcut0)
        assertTrue(slot.isVisible)
        assertEquals(label, slot.title)
        assertEquals(ctx.getString(R.string.navigationAdd), menu.findItem(R.id.navAddShortcut).title)
        menu.performIdentifierAction(R.id.navShortcut0, 0)
        assertTrue(shadowOf(activity).nextStartedActivity != null)

        // Delete it again through its slot's delete image and the confirmation.
        slot.actionView!!.findViewById<ImageView>(R.id.delete_shortcut_image_view).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(menu.findItem(R.id.navShortcut0).isVisible)

        // Once everything is granted, a new resume asks nothing.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        shadowOf(app as Application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CALENDAR,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationHandleService::class.java).flattenToString())
        controller.pause().resume()
        idle()
        assertEquals(emptyList<String>(), shownMessages())

        // The version gate: a prod version above 130 in the version list blocks with the update notice.
        val versions = Files.createTempDirectory("versions").toFile()
        File(versions, "verup").mkdirs()
        File(versions, "verup/verup_info.json").writeText("""{"prod":[{"name":"9.0.0","android":131}]}""")
        val server = VersionServer.start()
        server.setRoot(versions)
        controller.pause().resume()
        fun notice() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text?.toString()
        for (i in 0 until 100) if (notice() == null) idle()
        assertEquals(ctx.getString(R.string.foreUpdateMessage), notice())
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.close).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        server.setRoot(VersionServer.FILES)

        // Pairing the band again replaces its controller, Alexa's start and stop included.
        PairedBand.install()
    }

    @Test
    fun headerSwitcherListsEveryOtherBandWhole() {
        val bands = listOf(Repository.instance.preference.selectedDevice.value,
            PairedBand.store("E0:E5:CF:21:A0:02"), PairedBand.store("E0:E5:CF:21:A0:03"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val header = activity.findViewById<NavigationView>(R.id.navView).getHeaderView(0)
        val list = header.findViewById<ListView>(R.id.product_model_list_view)
        // Open the switcher, take its first band, close it; back and forth it lists the others.
        for (round in 0 until 3) {
            header.findViewById<View>(R.id.productModelSelectButton).performClick()
            idle()
            val others = (0 until list.adapter.count)
                .map { (list.adapter.getItem(it) as NavigationHeaderProductModelListItemViewModel).wenaDevice.bluetoothDevice }
            assertEquals(bands - Repository.instance.preference.selectedDevice.value, others)
            val name = ProductModel.WNW_21A.productName
            assertEquals(listOf(name, name), PairedBand.wholeRows(list))
            list.performItemClick(null, 0, 0)
            idle()
            assertEquals(others[0], Repository.instance.preference.selectedDevice.value)
            header.findViewById<View>(R.id.productModelSelectButton).performClick()
            idle()
        }
    }
}
