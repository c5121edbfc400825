/*
 * Band button: the user picks what a long press and a double click do; each pick reaches the
 * band (type 0x1C, long press and double click as 16-bit codes), and the Obdanex trigger comes
 * with its note.
 */
package sony.wena.ui.settings

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import jp.co.draratro.wena.R
import sony.wena.band.Band
import sony.wena.models.entity.device.v3.devicebutton.DeviceButtonSettings
import sony.wena.models.entity.device.v3.devicebutton.DeviceButtonSettings.Operation
import sony.wena.models.repository.Repository
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.ui.settings.devicebutton.DeviceButtonSettingsActivity
import sony.wena.views.widget.WenaSpinner

/**
 * Covers the band button screen sending both picks to the band and storing them.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceButtonTest {

    @Test
    fun longPressAndDoubleClickReachTheBand() {
        // The paired band records every packet written to it, which the checks search.
        val band = pairBand()
        val activity = Robolectric.buildActivity(DeviceButtonSettingsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.deviceButtonSettingsTitle), activity.title)
        // Spinner positions follow the list shown for this device, so each pick's index is looked
        // up there, not in enum order.
        val shown = DeviceButtonSettings.valuesForDisplay(DeviceManagementUseCase().thirdDeviceUseCase.wenaDevice)

        activity.findViewById<WenaSpinner>(R.id.longPressSpinner).setSelection(shown.indexOf(Operation.TOGGLE_SILENT))
        // any() is used because earlier writes, such as those made while pairing, stay in the
        // record.
        idleUntil("the long press on the band") { band.written(Band.DEVICE_CONTROL).any { it.contentEquals(byteArrayOf(0x1C, 0x05, 0, 0, 0)) } }

        activity.findViewById<WenaSpinner>(R.id.doubleClickSpinner).setSelection(shown.indexOf(Operation.OBDANEX_TRIGGER))
        // The second packet repeats the long-press bytes of the first, so each write carries both
        // picks, not only the changed one.
        idleUntil("the double click on the band") { band.written(Band.DEVICE_CONTROL).any { it.contentEquals(byteArrayOf(0x1C, 0x05, 0, 0x0F, 0)) } }
        idleUntil("the settings kept") {
            // Both picks are stored together as one setting for the device.
            Repository.instance.preference.userSettings.value!!.wnw21a.button == DeviceButtonSettings(Operation.TOGGLE_SILENT, Operation.OBDANEX_TRIGGER)
        }
        // The trigger pick opens a note dialog, and it must still be showing.
        val note = ShadowDialog.getLatestDialog()
        assertTrue(note.isShowing)
    }
}
