/*
 * Stores known devices in the wena_device table, keyed by Bluetooth address. Callers observe the
 * table through LiveData, query it once through Rx streams, or modify it. Inserts and updates
 * replace conflicting rows. upsertTransaction chains a lookup and a write on the calling thread.
 */
package sony.wena.models.repository.database

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import sony.wena.models.entity.device.WenaDevice

@Dao
abstract class WenaDeviceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(device: WenaDevice): Completable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(device: WenaDevice): Completable

    @Query("SELECT*FROM wena_device")
    abstract fun getDevicesLiveData(): LiveData<List<WenaDevice>>

    /**
     * The BluetoothDevice parameter is compared with the bluetooth_device_address column.
     */
    @Query("SELECT*FROM wena_device WHERE bluetooth_device_address = :device")
    abstract fun getDeviceLiveData(device: BluetoothDevice): LiveData<WenaDevice?>

    @Query("SELECT*FROM wena_device WHERE bluetooth_device_address = :device")
    abstract fun find(device: BluetoothDevice): Maybe<WenaDevice>

    @Query("SELECT*FROM wena_device")
    abstract fun findAll(): Single<List<WenaDevice>>

    @Query("DELETE FROM wena_device WHERE bluetooth_device_address = :device")
    abstract fun delete(device: BluetoothDevice): Completable

    @Query("DELETE FROM wena_device")
    abstract fun deleteAll(): Completable

    /**
     * Deletes each given entity by its primary key; devices that are not stored, and an empty
     * collection, change nothing.
     */
    @Delete
    abstract fun deleteAll(devices: Collection<WenaDevice>): Completable


    /**
     * Reads the stored row, passes it through convert and writes the result with REPLACE. It
     * blocks the calling thread on both steps.
     */
    fun upsertTransaction(device: BluetoothDevice, convert: (WenaDevice) -> WenaDevice) {
        insert(convert(find(device).blockingGet())).blockingAwait()
    }
}
