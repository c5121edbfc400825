/*
 * What one GattClient operation hears from its connection. GattClient's inner Callback posts each
 * platform callback to the main looper, checks its status and calls the matching method here, with
 * the value taken from the characteristic or descriptor when the callback fired; a failed status or
 * a thrown exception arrives as onError instead. Every method does nothing unless overridden.
 */
package sony.wena.models.repository.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor

interface GattCallback {
    fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {}

    fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {}

    fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int, value: ByteArray) {}

    fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {}

    fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {}

    fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int, value: ByteArray) {}

    fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {}

    fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) {}

    fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) {}

    fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {}

    fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {}

    fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {}

    fun onError(gatt: BluetoothGatt, cause: Throwable) {}
}
