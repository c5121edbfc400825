/*
 * Plain carrier that pairs a device with its name. The productModel comes from the interface
 * default.
 */
package sony.wena.models.entity.device

import android.bluetooth.BluetoothDevice

data class BluetoothDeviceInfoData(
    override val device: BluetoothDevice,
    override val name: String
) : BluetoothDeviceInfo
