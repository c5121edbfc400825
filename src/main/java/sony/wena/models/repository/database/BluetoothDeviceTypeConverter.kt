/*
 * Lets Room store a BluetoothDevice as its address string and rebuild it from that string through
 * the default Bluetooth adapter when rows are read.
 */
package sony.wena.models.repository.database

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import androidx.room.TypeConverter

class BluetoothDeviceTypeConverter {
    @TypeConverter
    fun BluetoothDevice.toAddressString(): String {
        return address
    }

    @TypeConverter
    fun String.toBluetoothDevice(): BluetoothDevice {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(this)
    }
}
