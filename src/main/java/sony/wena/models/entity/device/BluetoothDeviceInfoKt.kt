/*
 * Wraps a Bluetooth device as device info, and returns null when the device reports no name.
 */
@file:JvmName("BluetoothDeviceInfoKt")

package sony.wena.models.entity.device

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

@SuppressLint("MissingPermission")
fun BluetoothDevice.toInfo(): BluetoothDeviceInfo? =
    name?.let { BluetoothDeviceInfoData(this, it) }
