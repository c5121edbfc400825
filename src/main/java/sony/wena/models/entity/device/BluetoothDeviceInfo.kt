package sony.wena.models.entity.device

import android.bluetooth.BluetoothDevice

/**
 * Bluetooth device info.
 */
interface BluetoothDeviceInfo {

    /**
     * The Android [BluetoothDevice] reference.
     */
    val device: BluetoothDevice

    /**
     * The Bluetooth device name.
     */
    val name: String

    /**
     * The product model determined from the Bluetooth device name.
     */
    val productModel: ProductModel
        get() = ProductModel.getByBluetoothDeviceName(name)
}
