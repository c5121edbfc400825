/*
 * Keeps one head-settings row per Bluetooth device, matched on the device column. Callers can
 * observe that row, fetch it once, replace it or delete it.
 */
package sony.wena.models.repository.database

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Maybe
import sony.wena.models.entity.device.v3.headlinkage.DeviceHeadSettings

@Dao
@Deprecated(
    message = "SettingsV3 の一部になります。",
    level = DeprecationLevel.WARNING
)
interface HeadSettingsDao {

    /**
     * With REPLACE, saving settings for a device that already has a row overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(headSettings: DeviceHeadSettings): Completable

    /**
     * The LiveData re-queries and re-emits whenever the DeviceHeadSettings table changes.
     */
    @Query("SELECT*FROM DeviceHeadSettings WHERE device = :device")
    fun liveData(device: BluetoothDevice): LiveData<DeviceHeadSettings>

    @Query("SELECT*FROM DeviceHeadSettings WHERE device = :device")
    fun find(device: BluetoothDevice): Maybe<DeviceHeadSettings>

    @Query("DELETE FROM DeviceHeadSettings WHERE device = :device")
    fun delete(device: BluetoothDevice): Completable

    @Query("DELETE FROM DeviceHeadSettings")
    fun deleteAll(): Completable
}
