/*
 * Stores and reads WenaDevice rows in the WenaDevice table, keyed by the device's Bluetooth
 * address. The device is kept as its address string and the device-specific info as JSON, both
 * through the database's type converters. Writes run inside a transaction when their Completable
 * is subscribed; one-shot reads bind their arguments at call time and run on subscription; the
 * LiveData reads run again whenever the invalidation tracker reports a change to the table.
 */
package sony.wena.models.repository.database;

import android.bluetooth.BluetoothDevice;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import sony.wena.models.entity.device.DeviceSpecificInfo;
import sony.wena.models.entity.device.WenaDevice;

/**
 * Three entity adapters and two pooled statements serve the writes, and the insert and update
 * adapters share bindDevice so both fill columns one to five in the same order. Every write runs
 * in a begin, setTransactionSuccessful, end transaction inside a deferred Completable, so a
 * failure rolls back that whole write. Reads acquire a pooled query, either with no arguments or
 * bound to an address through acquireByDevice. They map rows with readFirst or readAll, which both
 * close their cursor and build each entity through entityFromCursor. Each query stays bound for
 * the life of its callable and is released in finalize.
 */
public final class WenaDeviceDao_Impl extends WenaDeviceDao {
    private final RoomDatabase __db;

    /**
     * The same converter produces the address key for binding and rebuilds the BluetoothDevice
     * from it when reading, so stored and queried keys match.
     */
    private final BluetoothDeviceTypeConverter __bluetoothDeviceTypeConverter = new BluetoothDeviceTypeConverter();

    /**
     * Converts the device-specific info to a JSON string for column five and parses it back in
     * entityFromCursor.
     */
    private final DeviceSpecificInfo.TypeConverter __deviceSpecificInfoTypeConverter = new DeviceSpecificInfo.TypeConverter();

    /**
     * Uses INSERT OR REPLACE, so inserting a device whose key conflicts with a stored row replaces
     * that row instead of failing.
     */
    private final EntityInsertionAdapter<WenaDevice> __insertionAdapter;

    /**
     * Matches the row by the device's current address and rewrites all five columns; OR REPLACE
     * means a conflict with another row's unique key removes that row rather than failing the
     * update.
     */
    private final EntityDeletionOrUpdateAdapter<WenaDevice> __updateAdapter;

    /**
     * Deletes by the address taken from a WenaDevice, while __preparedStmtDelete deletes by a bare
     * BluetoothDevice.
     */
    private final EntityDeletionOrUpdateAdapter<WenaDevice> __deletionAdapter;

    /**
     * This is a pooled statement, so each use acquires it, binds and releases it afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtDelete;

    private final SharedSQLiteStatement __preparedStmtDeleteAll;

    public WenaDeviceDao_Impl(RoomDatabase _db) {
        this.__db = _db;
        this.__insertionAdapter = new EntityInsertionAdapter<WenaDevice>(_db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `WenaDevice` (`bluetoothDevice`,`bluetoothName`,`serialNumber`,`isTutorialCompleted`,`deviceSpecificInfo`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WenaDevice value) {
                // Shares bindDevice with the update adapter, so the column order is defined in one
                // place.
                bindDevice(stmt, value);
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<WenaDevice>(_db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `WenaDevice` SET `bluetoothDevice` = ?,`bluetoothName` = ?,`serialNumber` = ?,`isTutorialCompleted` = ?,`deviceSpecificInfo` = ? WHERE `bluetoothDevice` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WenaDevice value) {
                // Fills placeholders one to five for the SET clause.
                bindDevice(stmt, value);
                // Index 6 fills the WHERE placeholder after the five SET placeholders.
                stmt.bindString(6, __bluetoothDeviceTypeConverter.toAddressString(value.getBluetoothDevice()));
            }
        };
        this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<WenaDevice>(_db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `WenaDevice` WHERE `bluetoothDevice` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WenaDevice value) {
                stmt.bindString(1, __bluetoothDeviceTypeConverter.toAddressString(value.getBluetoothDevice()));
            }
        };
        this.__preparedStmtDelete = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                return "DELETE FROM WenaDevice WHERE bluetoothDevice = ?";
            }
        };
        this.__preparedStmtDeleteAll = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                return "DELETE FROM WenaDevice";
            }
        };
    }

    /**
     * Binds the five columns in the order of the insert and update statements.
     */
    private void bindDevice(SupportSQLiteStatement stmt, WenaDevice value) {
        stmt.bindString(1, __bluetoothDeviceTypeConverter.toAddressString(value.getBluetoothDevice()));
        stmt.bindString(2, value.getBluetoothName());
        stmt.bindString(3, value.getSerialNumber());
        // The flag is stored as 1 or 0 and read back in entityFromCursor as true for any non-zero
        // value.
        stmt.bindLong(4, value.isTutorialCompleted() ? 1 : 0);
        final String _info = __deviceSpecificInfoTypeConverter.toJson(value.getDeviceSpecificInfo());
        // A null JSON string is bound as SQL NULL explicitly rather than passed to bindString.
        if (_info == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, _info);
        }
    }

    @Override
    public Completable insert(final WenaDevice device) {
        // fromCallable defers the insert until subscription and runs it again for each subscriber.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapter.insert(device);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable update(final WenaDevice device) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // The affected row count is discarded, so updating a device that has no stored
                    // row completes without error and changes nothing.
                    __updateAdapter.handle(device);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable deleteAll(final Collection<WenaDevice> devices) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // All deletions share one transaction, so either every listed device is
                    // removed or, if one delete throws, none are; an empty collection commits
                    // without changes.
                    __deletionAdapter.handleMultiple(devices);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable delete(final BluetoothDevice device) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is acquired and bound before the transaction and released in
                // finally, so it returns to the pool even when the delete fails.
                final SupportSQLiteStatement _stmt = __preparedStmtDelete.acquire();
                _stmt.bindString(1, __bluetoothDeviceTypeConverter.toAddressString(device));
                __db.beginTransaction();
                try {
                    // The affected row count is ignored, so a device with no row still completes
                    // normally.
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
                    // Removes every row; an empty table completes without error.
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

    @Override
    public LiveData<List<WenaDevice>> getDevicesLiveData() {
        // The query takes no arguments, so the pool entry is sized for zero bindings.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WenaDevice", 0);
        // Observing the table name makes readAll run again after writes to WenaDevice while the
        // LiveData is active; false means the read runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"WenaDevice"}, false, new Callable<List<WenaDevice>>() {
            @Override
            public List<WenaDevice> call() throws Exception {
                return readAll(_statement);
            }

            @Override
            protected void finalize() {
                // The query is released only here, since every rerun reuses it.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<WenaDevice> getDeviceLiveData(final BluetoothDevice device) {
        // The address is bound once at call time, so this LiveData watches that one device for its
        // whole life and emits null while it has no row.
        final RoomSQLiteQuery _statement = acquireByDevice(device);
        return __db.getInvalidationTracker().createLiveData(new String[]{"WenaDevice"}, false, new Callable<WenaDevice>() {
            @Override
            public WenaDevice call() throws Exception {
                return readFirst(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<WenaDevice> find(final BluetoothDevice device) {
        final RoomSQLiteQuery _statement = acquireByDevice(device);
        // A null result makes the Maybe complete empty.
        return Maybe.fromCallable(new Callable<WenaDevice>() {
            @Override
            public WenaDevice call() throws Exception {
                return readFirst(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<WenaDevice>> findAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WenaDevice", 0);
        // readAll always returns a list, so this Single succeeds with an empty list when the table
        // has no rows.
        return RxRoom.createSingle(new Callable<List<WenaDevice>>() {
            @Override
            public List<WenaDevice> call() throws Exception {
                return readAll(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    private RoomSQLiteQuery acquireByDevice(BluetoothDevice device) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WenaDevice WHERE bluetoothDevice = ?", 1);
        _statement.bindString(1, __bluetoothDeviceTypeConverter.toAddressString(device));
        return _statement;
    }

    private WenaDevice readFirst(RoomSQLiteQuery statement) {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Only the first row is mapped, and null is returned when there is none.
            return _cursor.moveToFirst() ? entityFromCursor(_cursor) : null;
        } finally {
            _cursor.close();
        }
    }

    private List<WenaDevice> readAll(RoomSQLiteQuery statement) {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
            // The list is presized from the cursor's row count, so it does not grow while rows are
            // added.
            final List<WenaDevice> _result = new ArrayList<WenaDevice>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(entityFromCursor(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    private WenaDevice entityFromCursor(Cursor cursor) {
        // getColumnIndexOrThrow throws when a column is missing from the result, instead of
        // leaving the field null.
        final BluetoothDevice _device = __bluetoothDeviceTypeConverter.toBluetoothDevice(
                cursor.getString(cursor.getColumnIndexOrThrow("bluetoothDevice")));
        final String _name = cursor.getString(cursor.getColumnIndexOrThrow("bluetoothName"));
        final String _serial = cursor.getString(cursor.getColumnIndexOrThrow("serialNumber"));
        // Reverses the 1 or 0 written in bindDevice: a stored 1 gives true and 0 gives false.
        final boolean _tutorialCompleted = cursor.getInt(cursor.getColumnIndexOrThrow("isTutorialCompleted")) != 0;
        final DeviceSpecificInfo _info = __deviceSpecificInfoTypeConverter.fromJson(
                cursor.getString(cursor.getColumnIndexOrThrow("deviceSpecificInfo")));
        // The constructor takes the values in the same order as the insert columns.
        return new WenaDevice(_device, _name, _serial, _tutorialCompleted, _info);
    }
}
