/*
 * Carries AMA traffic over the device's GATT link. Outgoing bytes are turned into packets and
 * written to the tx characteristic, and incoming data arrives as notifications on rx. Each call
 * builds its own GattClient and asks for an MTU of 243.
 */
package sony.wena.models.repository.alexa

import alexa.ama.AmaTransporter

import io.reactivex.Completable
import io.reactivex.Flowable

import sony.wena.models.repository.bluetooth.GattClient
import sony.wena.models.repository.bluetooth.uuid.ThirdGatt
import sony.wena.models.repository.device.DeviceRepository
import sony.wena.models.usecase.bluetooth.BluetoothUseCase
import sony.wena.util.toPacket

import timber.log.Timber

internal class AmaGattTransporter(val device: DeviceRepository) : AmaTransporter {

    override fun tx(bytes: ByteArray): Completable {
        return GattClient(device, requestMtu = 243)
            .write(ThirdGatt.AlexaMobileAccessory.tx, bytes.toPacket())
    }

    override fun rx(): Flowable<ByteArray> {
        return GattClient(device, requestMtu = 243)
            .observeNotification(ThirdGatt.AlexaMobileAccessory.rx)
            .doOnSubscribe { Timber.i("Subscribed ama rx") }
            .doOnError { Timber.w(it, "Failed ama rx") }
            .retryWhen(BluetoothUseCase()::retryWhenBluetoothOn)
    }
}
