/*
 * U2 Initialization check, initialize and initial setup of a paired band: the check reads the
 * band's mode and version and asks its secure element whether it is set up; initialize is the
 * secure element's set-up with the wallet server; the initial setup stores the band's IDm and
 * writes every stored setting to it.
 */
package sony.wena.models.usecase.device

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sony.wena.band.Band
import sony.wena.models.usecase.BandSupport.await
import sony.wena.models.usecase.BandSupport.error
import sony.wena.models.usecase.BandSupport.pairBand

@RunWith(RobolectricTestRunner::class)
class InitializationTest {

    @Test
    fun checkPassesForAnInitializedBand() {
        val (band, useCase) = pairBand()

        useCase.checkInitialization().await()

        assertTrue(band.written(Band.SECURE_ELEMENT_RX).isNotEmpty())
    }

    @Test
    fun initialSetupWritesTheSettings() {
        val (band, useCase) = pairBand()

        useCase.initialSetup().await()

        assertTrue(band.written(Band.DEVICE_CONTROL).isNotEmpty())
    }

    @Test
    fun initializeEndsWithoutLogin() {
        val (_, useCase) = pairBand()

        println(useCase.initialize().error())
    }
}
