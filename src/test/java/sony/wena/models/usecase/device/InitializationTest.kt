/*
 * Initialization check, initialize and initial setup of a paired band: the check reads the
 * band's mode and firmware version and asks its secure element whether the FeliCa instances are set
 * up; initialize sets the secure element up with the wallet server, which needs a login (ended by
 * the code's own date); the initial setup stores the band's IDm and writes every stored setting.
 */
package sony.wena.models.usecase.device

import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sony.wena.band.Band
import sony.wena.models.entity.device.v3.ThirdDeviceVersion
import sony.wena.models.entity.device.v3.Wnw21ADeviceSpecificInfo
import sony.wena.models.usecase.BandSupport.await
import sony.wena.models.usecase.BandSupport.error
import sony.wena.models.usecase.BandSupport.pairBand
import sony.wena.models.usecase.exception.WenaDeviceException
import sony.wena.models.usecase.exception.WenaServiceException

@RunWith(RobolectricTestRunner::class)
class InitializationTest {

    @Test
    fun checkThenInitialSetupStoresTheIdmAndWritesTheSettings() {
        val (band, useCase) = pairBand()

        useCase.checkInitialization().await()
        useCase.initialSetup().await()

        assertEquals(Wnw21ADeviceSpecificInfo(ByteBuffer.wrap(Band.IDM).long), useCase.wenaDevice.deviceSpecificInfo)
        val written = band.written(Band.DEVICE_CONTROL)
        assertTrue(written.size > 1)
        assertArrayEquals(byteArrayOf(0x04), written.last()) // WriteSettings: store what was written
    }

    @Test
    fun theCheckTurnsTheWiredLinkOnThenOff() {
        val (band, useCase) = pairBand()

        useCase.checkInitialization().await()

        val switches = band.written(Band.SECURE_ELEMENT_RX).filter { it.size > 2 && it[2] == 0x11.toByte() }
        assertEquals(listOf("01021101", "01021100"), switches.map { frame -> frame.joinToString("") { "%02X".format(it) } })
    }

    @Test
    fun aBandWithOtherFirmwareFailsTheCheck() {
        val (band, useCase) = pairBand()

        band.setDeviceInfo("2,30JP", 1)
        val older = useCase.checkInitialization().error() as WenaDeviceException.FirmwareUpdateRequired
        assertEquals(ThirdDeviceVersion(2, 30, "JP"), older.deviceVersion)

        band.setDeviceInfo("2,50JP", 1)
        assertTrue(useCase.checkInitialization().error() is WenaServiceException.AppUpdateRequired)
    }

    @Test
    fun initializeNeedsTheEndedLogin() {
        val (_, useCase) = pairBand()

        assertTrue(useCase.initialize().error() is WenaServiceException.NotLoggedIn)
    }
}
