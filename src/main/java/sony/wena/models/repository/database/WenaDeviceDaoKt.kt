/*
 * Wraps the Rx DAO calls in blocking helpers. Each helper subscribes on the io scheduler and waits
 * for the result, so callers get plain values and must not run on a thread where blocking is
 * unwanted. Lookups accept an address string, a BluetoothDeviceInfo or a BluetoothDevice, and all
 * of them funnel into the BluetoothDevice form.
 */
package sony.wena.models.repository.database

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import io.reactivex.schedulers.Schedulers
import sony.wena.models.entity.device.BluetoothDeviceInfo
import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.WenaDevice

/* non-RxJava2 */

fun WenaDeviceDao.getDevice(address: String): WenaDevice? =
    getDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address))

fun WenaDeviceDao.getDevice(device: BluetoothDeviceInfo): WenaDevice? =
    getDevice(device.device)


/**
 * Returns null when the device has no row, because the Maybe completes empty.
 */
fun WenaDeviceDao.getDevice(device: BluetoothDevice): WenaDevice? =
    find(device).subscribeOn(Schedulers.io()).blockingGet()

fun WenaDeviceDao.getDevices(): List<WenaDevice> =
    findAll().subscribeOn(Schedulers.io()).blockingGet()

/**
 * Because insert uses REPLACE, putting a device that already exists overwrites its row.
 */
fun WenaDeviceDao.putDevice(device: WenaDevice) =
    insert(device).subscribeOn(Schedulers.io()).blockingAwait()

fun WenaDeviceDao.updateDevice(device: BluetoothDeviceInfo, update: (WenaDevice) -> WenaDevice) =
    updateDevice(device.device, update)

/**
 * When the device has no row, find completes empty and update is never called, so nothing is
 * written.
 */
fun WenaDeviceDao.updateDevice(device: BluetoothDevice, update: (WenaDevice) -> WenaDevice) {
    find(device)
        .flatMapCompletable { this.update(update(it)) }
        .subscribeOn(Schedulers.io())
        .blockingAwait()
}

fun WenaDeviceDao.removeDevice(device: WenaDevice) =
    removeDevice(device.bluetoothDevice)

fun WenaDeviceDao.removeDevice(device: BluetoothDevice) =
    delete(device).subscribeOn(Schedulers.io()).blockingAwait()

/**
 * Loads every device, keeps only those of the given productModel and deletes them in a single
 * call; no matches means nothing is deleted.
 */
fun WenaDeviceDao.removeDevices(productModel: ProductModel) =
    findAll().flatMapCompletable { deleteAll(it.filter { device ->
        device.productModel == productModel
    })  }
        .subscribeOn(Schedulers.io())
        .blockingAwait()
