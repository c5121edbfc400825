/*
 * Holds a paired device's Bluetooth handle and name, serial number, tutorial state and optional
 * model-specific info, and carries them between Android components as a Parcelable. It exposes the
 * Bluetooth fields through the BluetoothDeviceInfo properties device and name. Generation and Wena
 * Pay availability are derived from its productModel. Construction fails when deviceSpecificInfo
 * belongs to a different product model.
 */
package sony.wena.models.entity.device

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import sony.wena.models.usecase.device.DeviceManagementUseCase

data class WenaDevice(
        val bluetoothDevice: BluetoothDevice,
        val bluetoothName: String,
        val serialNumber: String,
        val isTutorialCompleted: Boolean,
        val deviceSpecificInfo: DeviceSpecificInfo? = null
) : BluetoothDeviceInfo, Parcelable {
    companion object {
        @Deprecated(message = "Use AppPreference.selectedWenaDevice")
        @JvmStatic
        fun getProductModel(context: Context?): ProductModel {
            // Ignores context and reads the selected device through a new DeviceManagementUseCase.
            // The !! throws if no device is selected.
            return DeviceManagementUseCase().getSelectedWenaDevice()!!.productModel
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WenaDevice> = object : Parcelable.Creator<WenaDevice> {
            override fun createFromParcel(source: Parcel): WenaDevice {
                // Reads the fields in exactly the order writeToParcel writes them: device, name,
                // serial, tutorial flag as an int, then the nullable info. Changing the order on
                // either side corrupts the restored object.
                return WenaDevice(
                        source.readParcelable<BluetoothDevice>(WenaDevice::class.java.classLoader)!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt() != 0,
                        source.readParcelable<DeviceSpecificInfo>(WenaDevice::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<WenaDevice?> = arrayOfNulls(size)
        }

        const val SYNC_STARTED_EVENT_NAME = "SYNC_STARTED_EVENT_NAME"
    }

    init {
        // Runs for every construction path, including the secondary constructor, copy and parcel
        // restore, so mismatched info always throws before an instance exists.
        if (deviceSpecificInfo != null && productModel != deviceSpecificInfo.productModel) {
            throw IllegalArgumentException("$productModel != ${deviceSpecificInfo.productModel}")
        }
    }

    /**
     * Copies device and name out of any BluetoothDeviceInfo, then passes through the same init
     * check.
     */
    constructor(
            bluetoothDeviceInfo: BluetoothDeviceInfo,
            serialNumber: String,
            isTutorialCompleted: Boolean,
            deviceSpecificInfo: DeviceSpecificInfo? = null
    ) : this(
            bluetoothDevice = bluetoothDeviceInfo.device,
            bluetoothName = bluetoothDeviceInfo.name,
            serialNumber = serialNumber,
            isTutorialCompleted = isTutorialCompleted,
            deviceSpecificInfo = deviceSpecificInfo
    )

    override val device: BluetoothDevice
        get() = bluetoothDevice

    override val name: String
        get() = bluetoothName


    val generation: Generation
        get() = productModel.generation

    fun isWenaPayAvailable(): Boolean = productModel.isWenaPayAvailable()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = run {
        dest.writeParcelable(bluetoothDevice, flags)
        dest.writeString(bluetoothName)
        dest.writeString(serialNumber)
        // Written as 1 or 0. createFromParcel treats any non-zero value as true.
        dest.writeInt((if (isTutorialCompleted) 1 else 0)!!)
        dest.writeParcelable(deviceSpecificInfo, flags)
    }
}
