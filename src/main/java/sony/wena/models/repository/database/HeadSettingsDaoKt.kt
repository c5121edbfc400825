/*
 * Reads a device's head settings synchronously, on the io scheduler.
 */
package sony.wena.models.repository.database

import android.bluetooth.BluetoothDevice
import io.reactivex.schedulers.Schedulers
import sony.wena.models.entity.device.v3.headlinkage.HeadSettings

@Deprecated(
    message = "SettingsV3 の一部になります。",
    level = DeprecationLevel.WARNING
)
/**
 * Blocks the caller until the lookup finishes, and yields HeadSettings.Off() when the device has
 * no stored row.
 */
fun HeadSettingsDao.get(device: BluetoothDevice): HeadSettings =
    find(device)
        .map { it.headSettings }
        .subscribeOn(Schedulers.io())
        .blockingGet(HeadSettings.Off())
