/*
 * Manages the user's currently selected watch. The selected BluetoothDevice comes from preferences
 * as LiveData and is resolved into a DeviceUseCase by looking up its stored WenaDevice record and
 * building that device's repository. Other methods update or remove stored device records.
 */
package sony.wena.models.usecase.device

import android.bluetooth.BluetoothDevice

import androidx.lifecycle.LiveData

import sony.wena.models.entity.device.BluetoothDeviceInfo
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.WenaDevice
import sony.wena.models.repository.Repository
import sony.wena.models.repository.database.WenaDeviceDao
import sony.wena.models.repository.database.getDevice
import sony.wena.models.repository.database.removeDevices
import sony.wena.models.repository.database.updateDevice
import sony.wena.models.repository.preference.AppPreference
import sony.wena.util.extension.map

class DeviceManagementUseCase(private val repo: Repository = Repository.instance) {

    /**
     * Both getters read the repository again on every access instead of caching the preference or
     * DAO.
     */
    private val pref: AppPreference
        get() = repo.preference
    private val wenaDeviceDao: WenaDeviceDao
        get() = repo.db.wenaDevice()

    @JvmField
    val selectedDeviceLiveData: LiveData<BluetoothDevice?> = pref.selectedDevice
    /**
     * Re-resolves on every selection change; the result is null when nothing is selected or when
     * the DAO has no record for that device.
     */
    @JvmField
    val selectedDeviceUseCaseLiveData = selectedDeviceLiveData.map { device ->
        device?.let { getDeviceUseCase(it) }
    }

    @Deprecated(message = "Use selectedDeviceUseCase.wenaDevice",
            replaceWith = ReplaceWith("selectedDeviceUseCase?.wenaDevice"))
    fun getSelectedWenaDevice(): WenaDevice? =
            selectedDeviceLiveData.value?.let { wenaDeviceDao.getDevice(it) }

    val selectedDeviceUseCase: DeviceUseCase? get() =
            selectedDeviceLiveData.value?.let { getDeviceUseCase(it) }

    /**
     * Throws if no device is selected or if the selected device's use case is not a
     * ThirdDeviceUseCase, because a null value also fails the non-null cast.
     */
    val thirdDeviceUseCase: ThirdDeviceUseCase get() =
            selectedDeviceUseCase as ThirdDeviceUseCase

    fun updateCurrentDevice(update: WenaDevice.() -> WenaDevice) {
        // Requires a selected device: `!!` throws when the LiveData value is null.
        wenaDeviceDao.updateDevice(selectedDeviceLiveData.value!!, update)
    }

    fun removeDevices(productModel: ProductModel) {
        wenaDeviceDao.removeDevices(productModel)
    }

    private fun getDeviceUseCase(device: BluetoothDevice): DeviceUseCase? =
            wenaDeviceDao.getDevice(device)?.let {
                getDeviceUseCase(it)
            }

    /**
     * The stored WenaDevice is cast to BluetoothDeviceInfo, so every record passed here must
     * implement that type, or the cast throws.
     */
    private fun getDeviceUseCase(wenaDevice: WenaDevice): DeviceUseCase =
            repo.getDeviceRepository(wenaDevice as BluetoothDeviceInfo).let {
                DeviceUseCase.Factory.create(repo, it)
            }
}
