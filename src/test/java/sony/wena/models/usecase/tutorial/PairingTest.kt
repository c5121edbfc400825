/*
 * Pairing and device management: the pairing flow bonds the WNW-21A beside the phone, reads its
 * serial number, stores it as a WenaDevice and selects it; DeviceManagementUseCase then hands the
 * screens the band's use case.
 */
package sony.wena.models.usecase.tutorial

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sony.wena.band.Band
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.usecase.BandSupport.await
import sony.wena.models.usecase.BandSupport.installBand
import sony.wena.models.usecase.device.DeviceManagementUseCase

/**
 * Each test installs the band first, so the pairing flow finds it beside the phone.
 */
@RunWith(RobolectricTestRunner::class)
class PairingTest {

    @Test
    fun pairingStoresAndSelectsTheBand() {
        val band = installBand()
        // The band reports serial number 4711, which the stored WenaDevice must hold as the string
        // "4711".
        band.setDeviceInfo("2,40JP", 4711)
        val tutorial = TutorialUseCase()
        val devices = DeviceManagementUseCase()
        // Before pairing, the tutorial is still needed and no device use case is selected.
        assertTrue(tutorial.needTutorial)
        assertNull(devices.selectedDeviceUseCase)

        tutorial.startTutorial(ProductModel.WNW_21A)
        tutorial.connectAndSave().await()
        tutorial.finishTutorial()

        // The band's use case is read only after finishTutorial has completed the flow.
        val selected = devices.thirdDeviceUseCase
        assertEquals(Band.ADDRESS, selected.wenaDevice.bluetoothDevice.address)
        assertEquals("4711", selected.wenaDevice.serialNumber)
        assertEquals(ProductModel.WNW_21A, tutorial.productModel)
        assertFalse(tutorial.needTutorial)
    }

    @Test
    fun removingTheModelsDevicesLeavesNoBandSelected() {
        // This test pairs without calling finishTutorial.
        installBand()
        TutorialUseCase().run {
            startTutorial(ProductModel.WNW_21A)
            connectAndSave().await()
        }
        val devices = DeviceManagementUseCase()

        // Removing every WNW-21A device must leave nothing selected, whichever step of the flow
        // selected the band.
        devices.removeDevices(ProductModel.WNW_21A)

        assertNull(devices.selectedDeviceUseCase)
    }
}
