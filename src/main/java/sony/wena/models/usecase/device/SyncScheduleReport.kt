/*
 * Packs a list of calendar instances into one packet and writes it to the device's notification
 * report characteristic, returning a completable that ends with the write.
 */
package sony.wena.models.usecase.device

import io.reactivex.CompletableSource

import sony.wena.models.entity.calendar.Instance
import sony.wena.models.entity.calendar.toPacket
import sony.wena.models.repository.bluetooth.GattClient
import sony.wena.models.repository.bluetooth.uuid.ThirdGatt
import sony.wena.models.repository.device.DeviceRepository

internal class SyncScheduleReport(
    private val device: DeviceRepository
) : (List<Instance>) -> CompletableSource {

    override fun invoke(events: List<Instance>): CompletableSource {
        // The MTU of 243 is the same one SyncTodayWeather uses when writing to this
        // characteristic.
        return GattClient(device, requestMtu = 243)
            .write(
                ThirdGatt.Notification.notificationReport,
                events.toPacket()
            )
    }

}
