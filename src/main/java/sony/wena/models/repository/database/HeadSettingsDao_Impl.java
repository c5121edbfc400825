/*
 * Stores and reads one DeviceHeadSettings row per device in the DeviceHeadSettings table, keyed by
 * the device's Bluetooth address, with the settings kept as JSON through HeadSettings'
 * TypeConverter. Writes run inside a transaction when their Completable is subscribed; reads bind
 * the device at call time.
 */
package sony.wena.models.repository.database;

import android.bluetooth.BluetoothDevice;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.concurrent.Callable;

import sony.wena.models.entity.device.v3.headlinkage.DeviceHeadSettings;
import sony.wena.models.entity.device.v3.headlinkage.HeadSettings;

/**
 * Every operation here takes one of two paths over the shared database. Writes build a deferred
 * Completable that runs the insertion adapter or a pooled delete statement between
 * beginTransaction and endTransaction. Reads bind the device's address into a pooled
 * RoomSQLiteQuery through acquireByDevice and pass it to readFirst, which maps at most one row.
 * Each pooled query stays bound for the life of its callable and is released only in finalize.
 * Both converters are used in both directions, so the key and JSON that are written are the same
 * ones that are matched and parsed on read.
 */
@SuppressWarnings("deprecation")
public final class HeadSettingsDao_Impl implements HeadSettingsDao {
    private final RoomDatabase __db;

    /**
     * One instance turns a BluetoothDevice into the address string for inserts, deletes and
     * queries, and turns it back into a device in readFirst, so a lookup compares against exactly
     * the key that was stored.
     */
    private final BluetoothDeviceTypeConverter __bluetoothDeviceTypeConverter = new BluetoothDeviceTypeConverter();

    /**
     * Serializes the settings into the headSettings text column on insert and parses that text
     * back when a row is read.
     */
    private final HeadSettings.TypeConverter __headSettingsTypeConverter = new HeadSettings.TypeConverter();

    /**
     * Uses INSERT OR REPLACE, so inserting a row whose key conflicts with a stored row replaces
     * that row instead of failing.
     */
    private final EntityInsertionAdapter<DeviceHeadSettings> __insertionAdapter;

    /**
     * This is a pooled statement, so each use acquires it, binds the address and releases it
     * afterwards for reuse.
     */
    private final SharedSQLiteStatement __preparedStmtDelete;

    private final SharedSQLiteStatement __preparedStmtDeleteAll;

    public HeadSettingsDao_Impl(RoomDatabase _db) {
        this.__db = _db;
        this.__insertionAdapter = new EntityInsertionAdapter<DeviceHeadSettings>(_db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DeviceHeadSettings` (`bluetoothDevice`,`headSettings`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DeviceHeadSettings value) {
                // The two values are bound in the same order as the columns listed in createQuery.
                stmt.bindString(1, __bluetoothDeviceTypeConverter.toAddressString(value.getBluetoothDevice()));
                stmt.bindString(2, __headSettingsTypeConverter.toJsonString(value.getHeadSettings()));
            }
        };
        this.__preparedStmtDelete = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                return "DELETE FROM DeviceHeadSettings WHERE bluetoothDevice = ?";
            }
        };
        this.__preparedStmtDeleteAll = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                return "DELETE FROM DeviceHeadSettings";
            }
        };
    }

    @Override
    public Completable insert(final DeviceHeadSettings headSettings) {
        // fromCallable defers the insert until subscription and runs it again for each subscriber,
        // on the subscribing thread.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapter.insert(headSettings);
                    __db.setTransactionSuccessful();
                } finally {
                    // Because endTransaction runs in finally, the insert is rolled back when
                    // setTransactionSuccessful was not reached, and the exception then reaches the
                    // Completable.
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public LiveData<DeviceHeadSettings> liveData(final BluetoothDevice device) {
        // The device is bound once, here, so the returned LiveData watches the same device for its
        // whole life.
        final RoomSQLiteQuery _statement = acquireByDevice(device);
        // Observing the table name makes the callable run again after writes to DeviceHeadSettings
        // while the LiveData is active; false means the read is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"DeviceHeadSettings"}, false, new Callable<DeviceHeadSettings>() {
            @Override
            public DeviceHeadSettings call() throws Exception {
                return readFirst(_statement);
            }

            @Override
            protected void finalize() {
                // The query is released only here, because every rerun of call reuses its bound
                // argument.
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<DeviceHeadSettings> find(final BluetoothDevice device) {
        final RoomSQLiteQuery _statement = acquireByDevice(device);
        // When readFirst returns null, Maybe.fromCallable completes empty rather than emitting, so
        // a device with no row shows up as an empty Maybe.
        return Maybe.fromCallable(new Callable<DeviceHeadSettings>() {
            @Override
            public DeviceHeadSettings call() throws Exception {
                return readFirst(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Completable delete(final BluetoothDevice device) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is acquired and bound before the transaction opens and released in
                // finally, so it returns to the pool on both success and failure.
                final SupportSQLiteStatement _stmt = __preparedStmtDelete.acquire();
                _stmt.bindString(1, __bluetoothDeviceTypeConverter.toAddressString(device));
                __db.beginTransaction();
                try {
                    // The affected row count is ignored, so deleting a device that has no row
                    // still completes normally.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    __preparedStmtDelete.release(_stmt);
                }
                return null;
            }
        });
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // Removes every row; an already empty table completes without error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    __preparedStmtDeleteAll.release(_stmt);
                }
                return null;
            }
        });
    }

    private RoomSQLiteQuery acquireByDevice(BluetoothDevice device) {
        // The query is acquired from the pool sized for one argument, matching its single
        // placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DeviceHeadSettings WHERE bluetoothDevice = ?", 1);
        _statement.bindString(1, __bluetoothDeviceTypeConverter.toAddressString(device));
        return _statement;
    }

    private DeviceHeadSettings readFirst(RoomSQLiteQuery statement) {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            // When no row matches, the result is null, which the LiveData emits as null and the
            // Maybe turns into empty.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            // Only the first row is mapped; getColumnIndexOrThrow throws when a column is missing
            // from the result instead of yielding a null field.
            return new DeviceHeadSettings(
                    __bluetoothDeviceTypeConverter.toBluetoothDevice(_cursor.getString(_cursor.getColumnIndexOrThrow("bluetoothDevice"))),
                    __headSettingsTypeConverter.toHeadSettings(_cursor.getString(_cursor.getColumnIndexOrThrow("headSettings"))));
        } finally {
            _cursor.close();
        }
    }
}
