/*
 * Settings pushes to a paired band: each update writes the packet(s) the settings build to the
 * band's device-control characteristic and, once the band has acknowledged them, stores the new
 * value where the settings screens read it.
 */
package sony.wena.models.usecase.device

import io.reactivex.Completable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sony.wena.band.Band
import sony.wena.models.entity.calendar.HourAndMinute
import sony.wena.models.entity.device.Packet
import sony.wena.models.entity.device.v3.ActivitySettingsV3
import sony.wena.models.entity.device.v3.DayStartTimeV3
import sony.wena.models.entity.device.v3.devicebutton.DeviceButtonSettings
import sony.wena.models.entity.device.v3.night.AlarmSettings
import sony.wena.models.entity.device.v3.night.AlarmSettingsList
import sony.wena.models.entity.device.v3.vibration.VibrationSettings
import sony.wena.models.entity.settings.DayStartTime
import sony.wena.models.repository.Repository
import sony.wena.models.usecase.BandSupport.await
import sony.wena.models.usecase.BandSupport.pairBand

/**
 * Each push is compared byte for byte with the packets the settings entity builds itself. This
 * checks that the use case sends exactly those packets, in order, and nothing more.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPushTest {

    /**
     * These are getters, so every access reads Repository.instance as it is at that moment.
     */
    private val preference get() = Repository.instance.preference
    /**
     * The !! fails the test with a NullPointerException if no user settings are stored after
     * pairing.
     */
    private val stored get() = preference.userSettings.value!!.wnw21a

    /** What reached the band's device control while [push] ran, frames joined. */
    private fun Band.receives(push: () -> Completable): ByteArray {
        // Only frames written during push count, because written holds every frame the
        // device-control characteristic has received.
        val before = written(Band.DEVICE_CONTROL).size
        // await runs the looper until the Completable ends, so each stored value is checked only
        // after the push is over.
        push().await()
        return written(Band.DEVICE_CONTROL).drop(before).fold(ByteArray(0)) { all, frame -> all + frame }
    }

    /**
     * This vararg form serves settings that are themselves a single Packet.
     */
    private fun bytesOf(vararg packets: Packet) = bytesOf(packets.asList())
    /**
     * Packets are joined in iteration order. For example, packets of 3 and 5 bytes give 8 bytes,
     * with the first packet's bytes first.
     */
    private fun bytesOf(packets: Iterable<Packet>) = packets.fold(ByteArray(0)) { all, p -> all + p.values }

    @Test
    fun eachSettingReachesTheBandAndIsStored() {
        val (band, useCase) = pairBand()

        // Flipping autoDisplay makes the new value differ from the stored one, so the stored-value
        // check cannot pass by leaving the old value in place.
        val display = stored.display.let { it.copy(autoDisplay = !it.autoDisplay) }
        assertArrayEquals(bytesOf(display.toPackets()), band.receives { useCase.updateDisplaySetting(display) })
        assertEquals(display, stored.display)

        val vibration = VibrationSettings(VibrationSettings.Strength.STRONG, true)
        assertArrayEquals(bytesOf(vibration), band.receives { useCase.updateVibrationSettings(vibration) })
        assertEquals(vibration, stored.vibration)

        val button = DeviceButtonSettings(DeviceButtonSettings.Operation.ALEXA_SCREEN)
        assertArrayEquals(bytesOf(button), band.receives { useCase.updateDeviceButtonSettings(button) })
        assertEquals(button, stored.button)

        // The interval runs from 23:00 to 06:30, across midnight.
        val night = stored.autoPowerOff.copy(enable = true, start = HourAndMinute(23, 0), end = HourAndMinute(6, 30))
        assertArrayEquals(bytesOf(night), band.receives { useCase.updateNightSettings(night) })
        assertEquals(night, stored.autoPowerOff)

        val silent = stored.ignoreNotifications.copy(enable = true, start = HourAndMinute(22, 0), end = HourAndMinute(7, 0))
        assertArrayEquals(bytesOf(silent), band.receives { useCase.updateSilentTimeSettings(silent) })
        assertEquals(silent, stored.ignoreNotifications)

        val alarms = AlarmSettingsList(listOf(AlarmSettings(time = HourAndMinute(6, 45), saveTime = 1L)))
        assertArrayEquals(bytesOf(alarms.toPackets()), band.receives { useCase.updateAlarmSettingsList(alarms) })
        // The stored form is the bare list of alarms, so the test compares alarmList, not the
        // wrapper.
        assertEquals(alarms.alarmList, stored.alarm)

        val disconnected = stored.disconnectedSettings.copy(enable = true, duration = 30)
        assertArrayEquals(bytesOf(disconnected), band.receives { useCase.updateDisconnectedSettings(disconnected) })
        assertEquals(disconnected, stored.disconnectedSettings)

        // The day start and the activity profile are stored in the preferences, not in the WNW-21A
        // settings.
        val dayStart = DayStartTime.create(4)
        assertArrayEquals(bytesOf(DayStartTimeV3.packetOf(dayStart)), band.receives { useCase.updateDayStartTime(dayStart) })
        assertEquals(dayStart, preference.dayStartTime.value)

        // Height and target are changed from the stored profile, so the push carries values that
        // differ from it.
        val profile = preference.activitySettings.value!!.copy(height = 181.0, target = 8000)
        assertArrayEquals(bytesOf(ActivitySettingsV3.packetsOf(profile)), band.receives { useCase.updateActivitySettings(profile) })
        assertEquals(profile, preference.activitySettings.value)
    }
}
