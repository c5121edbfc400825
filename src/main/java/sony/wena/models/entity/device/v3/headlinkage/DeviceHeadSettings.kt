package sony.wena.models.entity.device.v3.headlinkage

import android.bluetooth.BluetoothDevice

/**
 * Value class for the head settings of level 3 compatible devices.
 *
 * @param bluetoothDevice target device
 * @param headSettings settings to be written to the target
 */
@Deprecated(message = "SettingsV3 の一部になります。")
data class DeviceHeadSettings(val bluetoothDevice: BluetoothDevice, val headSettings: HeadSettings)
