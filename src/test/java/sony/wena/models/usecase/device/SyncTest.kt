/*
 * Sync with a paired band: the use case checks the bond and the firmware, sets the band's clock,
 * reads its battery and mode, turns weather off (the service has ended by the code's own date),
 * tells it the camera app, then pulls the activity logs the band holds (sequence and CRC16 checked)
 * into the encrypted per-day tables, and records when it synced.
 */
package sony.wena.models.usecase.device

import android.bluetooth.BluetoothManager
import android.os.Looper
import java.time.Duration
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sony.wena.band.Band
import sony.wena.models.device.synclogic.SyncingState
import sony.wena.models.entity.device.toInfo
import sony.wena.models.repository.Repository
import sony.wena.models.usecase.BandSupport.await
import sony.wena.models.usecase.BandSupport.error
import sony.wena.models.usecase.BandSupport.pairBand
import sony.wena.models.usecase.exception.WenaDeviceException
import sony.wena.util.until

@RunWith(RobolectricTestRunner::class)
class SyncTest {

    private fun todayAt(hour: Int, minute: Int = 0): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    @Test
    fun syncSetsTheClockAndStoresTheBandsLogs() {
        val (band, useCase) = pairBand()
        band.setState(64, false)
        band.addLog(0, todayAt(1), byteArrayOf(12, 0, 30)) // steps, one value a minute
        val before = Date()

        useCase.sync().await()

        assertTrue(band.written(Band.DEVICE_CONTROL).any { it[0] == 0x10.toByte() }) // the time packet
        assertEquals(64, useCase.battery.value)
        val steps = Repository.instance.activityLog.steps.getSteps(todayAt(0) until todayAt(2)).await()
        assertEquals(mapOf(todayAt(1) to 12, todayAt(1, 2) to 30), steps.data.filterValues { it > 0 })
        assertTrue(!useCase.lastSyncTime.value!!.before(before))
        assertEquals(SyncingState.FINISHED, useCase.syncState.value)
    }

    @Test
    fun aBandThatIsNoLongerBondedIsNotSynced() {
        val (band, useCase) = pairBand()
        band.addLog(0, todayAt(1), byteArrayOf(12))
        val adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setBondedDevices(emptySet())

        assertTrue(useCase.sync().error() is WenaDeviceException.NotBonded)

        assertTrue(band.written(Band.ACTIVITY_LOG).isEmpty())
        assertEquals(SyncingState.FINISHED, useCase.syncState.value)
    }

    @Test
    fun syncProgressStepsThroughEachPreparingState() {
        val (band, useCase) = pairBand()
        val device = Repository.instance.getDeviceRepository(band.device.toInfo()!!)

        device.startSyncingStateProgress()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000))

        assertEquals(SyncingState.PREPARING_3, useCase.syncState.value)
    }
}
