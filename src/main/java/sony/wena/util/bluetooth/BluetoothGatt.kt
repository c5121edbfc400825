/*
 * Extension functions that turn the Boolean and Int results of Android's BluetoothGatt calls into
 * GattException on failure, and that resolve Gatt.Characteristic descriptors into the platform's
 * characteristic objects. Every characteristic-based call goes through getCharacteristic, so a
 * missing service or characteristic is thrown as a typed exception before any request starts.
 * Where the platform API changed at SDK 33, the newer call is used and the deprecated one serves
 * as the fallback. A successful return here only means the request was issued; its outcome arrives
 * later through the connection's callback.
 */
package sony.wena.util.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.os.Build.VERSION.SDK_INT
import java.util.UUID
import sony.wena.models.repository.bluetooth.CharacteristicNotFoundException
import sony.wena.models.repository.bluetooth.GattException
import sony.wena.models.repository.bluetooth.ServiceNotFoundException
import sony.wena.models.repository.bluetooth.uuid.Gatt
import timber.log.Timber

/**
 * Standard Client Characteristic Configuration descriptor (0x2902), which a peer reads to decide
 * whether to send notifications or indications.
 */
private val BLE_NOTIFICATION_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

/**
 * @throws GattException
 */
@Throws(GattException::class)
fun BluetoothGatt.requestConnectionPriorityOrError(connectionPriority: Int) {
    Timber.d("requestConnectionPriority $this")
    // The platform returns false when it cannot issue the request, for example while another GATT
    // operation is pending.
    if (!requestConnectionPriority(connectionPriority)) throw GattException("Failed requestConnectionPriority $this")
}

/**
 * @throws GattException
 */
@Throws(GattException::class)
fun BluetoothGatt.discoverServicesOrError() {
    Timber.d("discoverServicesOrError $this")
    if (!discoverServices()) throw GattException("Failed discoverServices $this")
}

/**
 * @throws GattException
 */
@Throws(GattException::class)
fun BluetoothGatt.requestMtuOrError(mtu: Int) {
    Timber.d("requestMtuOrError $this")
    if (!requestMtu(mtu)) throw GattException("Failed requestMtu mtu:$mtu $this")
}

/**
 * @throws GattException
 */
@Throws(GattException::class)
fun BluetoothGatt.readCharacteristic(characteristic: Gatt.Characteristic) {
    // getCharacteristic runs first, so a missing service or characteristic throws its own
    // exception rather than GattException.
    if (!readCharacteristic(getCharacteristic(characteristic))) throw GattException("Failed readCharacteristic $characteristic")
}

/**
 * @throws GattException
 */
fun BluetoothGatt.writeCharacteristic(
    characteristic: Gatt.Characteristic,
    value: ByteArray,
    onWrite: (BluetoothGattCharacteristic) -> Unit
) =
    writeCharacteristic(getCharacteristic(characteristic), value, onWrite)

/**
 * onWrite always runs before the write. Below SDK 33 the value argument is not applied here, so
 * the bytes sent are whatever the characteristic holds after onWrite returns.
 */
fun BluetoothGatt.writeCharacteristic(
    characteristic: BluetoothGattCharacteristic,
    value: ByteArray,
    onWrite: (BluetoothGattCharacteristic) -> Unit
) {
    @Suppress("DEPRECATION") val result = if (SDK_INT >= 33) {
        onWrite(characteristic)
        // The SDK 33 call returns a status code, and 0 is success. The older call returns a
        // Boolean, so both are reduced to one Boolean before the shared check.
        writeCharacteristic(characteristic, value, characteristic.writeType) == 0
    } else {
        onWrite(characteristic)
        writeCharacteristic(characteristic)
    }
    if (!result) throw GattException("Failed writeCharacteristic $characteristic")
}

/**
 * @throws GattException
 */
@Throws(GattException::class)
fun BluetoothGatt.setCharacteristicNotification(
    characteristic: Gatt.Characteristic,
    notificationType: NotificationType
) {
    // Notifications must be enabled locally first. Only then is the peer told through the 0x2902
    // descriptor.
    val bluetoothGattCharacteristic = getCharacteristic(characteristic)
    if (!setCharacteristicNotification(bluetoothGattCharacteristic, notificationType.notify)) {
        throw GattException("Failed setCharacteristicNotification $characteristic ${notificationType.notify}")
    }

    val descriptor =
        bluetoothGattCharacteristic.getDescriptor(BLE_NOTIFICATION_UUID)
    val value = notificationType.value
    // value が現在と異なる場合のみ書き込み
    if (descriptor.value == null || !value.contentEquals(descriptor.value)) {
        Timber.i("$notificationType write to $BLE_NOTIFICATION_UUID@$characteristic")
        @Suppress("DEPRECATION") if (SDK_INT >= 33) {
            writeDescriptor(descriptor, value)
        } else {
            descriptor.value = value
            writeDescriptor(descriptor)
        }
    }
}

/**
 * Resolves the characteristic, then the descriptor by UUID, and returns the status code of the
 * resulting write.
 */
fun BluetoothGatt.writeDescriptor(
    characteristic: Gatt.Characteristic,
    descriptorUuid: UUID,
    value: ByteArray
): Int = writeDescriptor(getCharacteristic(characteristic), descriptorUuid, value)

fun BluetoothGatt.writeDescriptor(
    characteristic: BluetoothGattCharacteristic,
    descriptorUuid: UUID,
    value: ByteArray
): Int {
    val descriptor = characteristic.getDescriptor(descriptorUuid)
    if (SDK_INT >= 33) return writeDescriptor(descriptor, value)
    @Suppress("DEPRECATION")
    descriptor.value = value
    @Suppress("DEPRECATION")
    if (!writeDescriptor(descriptor)) {
        throw GattException("Failed writeDescriptor ${descriptor.uuid}@${descriptor.characteristic.uuid}@${descriptor.characteristic.service.uuid}")
    }
    return 0
}

/**
 * Stores the bytes in the descriptor's cached value and issues the older write. A false return
 * becomes GattException naming the descriptor, characteristic and service UUIDs.
 */
@Throws(GattException::class)
fun BluetoothGatt.writeDescriptor(
    descriptor: BluetoothGattDescriptor,
    value: ByteArray
) {
    @Suppress("DEPRECATION")
    descriptor.value = value
    @Suppress("DEPRECATION")
    if (!writeDescriptor(descriptor)) {
        throw GattException("Failed writeDescriptor ${descriptor.uuid}@${descriptor.characteristic.uuid}@${descriptor.characteristic.service.uuid}")
    }
}

/**
 * @throws ServiceNotFoundException
 * @throws CharacteristicNotFoundException
 */
fun BluetoothGatt.getCharacteristic(characteristic: Gatt.Characteristic): BluetoothGattCharacteristic {
    // A missing service is reported before the characteristic is looked up, so the two failures
    // can be told apart.
    val bluetoothGattService = getService(characteristic.service.uuid) ?: throw ServiceNotFoundException(characteristic.service)
    return bluetoothGattService.getCharacteristic(characteristic.uuid) ?: throw CharacteristicNotFoundException(characteristic)
}
