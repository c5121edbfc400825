/*
 * Stores and reads per-day heart-rate records whose payload is kept as an encrypted string plus an
 * IV, keyed by a date that the shared Datestamp converter turns into an integer column. Writes and
 * deletes are wrapped in Completables that run their statement inside a transaction only when
 * subscribed. Reads bind the converted date into a query straight away and then run it through
 * LiveData, Maybe or Single. Every read maps rows through one shared cursor reader, and every path
 * reuses the same database handle and converter.
 */
package sony.wena.models.repository.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;

import sony.wena.models.entity.activitylog.HeartRate;
import sony.wena.models.entity.calendar.Datestamp;

public final class EncryptedHeartRateDao_Impl extends EncryptedHeartRateDao {
    /**
     * Shared by every method; all transactions and queries in this class run against this handle.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<HeartRate.EncryptedOneDayHeartRate> __insertionAdapterOfEncryptedOneDayHeartRate;
    /**
     * Converts a Datestamp to the int stored in the date column and back; used for both binding
     * parameters and reading rows.
     */
    private final Datestamp.TypeConverter __dateTypeConverter = new Datestamp.TypeConverter();
    /**
     * Prepared once and reused through acquire and release, so each use must release the statement
     * in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteStatement;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatement;

    public EncryptedHeartRateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfEncryptedOneDayHeartRate = new EntityInsertionAdapter<HeartRate.EncryptedOneDayHeartRate>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a unique constraint is replaced rather
                // than raising an error.
                return "INSERT OR REPLACE INTO `EncryptedOneDayHeartRate` (`date`,`encrypted`,`iv`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HeartRate.EncryptedOneDayHeartRate value) {
                // Parameter positions follow the column list in the query: 1 is date, 2 is
                // encrypted, 3 is iv.
                stmt.bindLong(1, EncryptedHeartRateDao_Impl.this.__dateTypeConverter.toInt(value.getUtcDate()));
                // Null is bound explicitly because Android's SQLite bindString rejects a null
                // value.
                if (value.getEncrypted() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEncrypted());
                }

                if (value.getIv() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getIv());
                }

            }
        };
        this.__preparedStmtOfDeleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM EncryptedOneDayHeartRate WHERE date in (?)";
            }
        };
        this.__preparedStmtOfDeleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM EncryptedOneDayHeartRate";
            }
        };
    }

    @Override
    public Completable upsert(final HeartRate.EncryptedOneDayHeartRate data) {
        // Nothing runs until the Completable is subscribed; each subscription inserts again in its
        // own transaction.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                EncryptedHeartRateDao_Impl.this.__db.beginTransaction();

                try {
                    EncryptedHeartRateDao_Impl.this.__insertionAdapterOfEncryptedOneDayHeartRate.insert(data);
                    // If insert throws, this line is skipped and endTransaction rolls the insert
                    // back.
                    EncryptedHeartRateDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    EncryptedHeartRateDao_Impl.this.__db.endTransaction();
                }

                return null;
            }
        });
    }

    // Runs the base implementation inside a single database transaction.
    @Override
    public void upsertTransaction(final Datestamp date, final Function1<? super HeartRate.EncryptedOneDayHeartRate, ? extends HeartRate.EncryptedOneDayHeartRate> convert) {
        // Unlike the Rx methods, this runs at once on the calling thread, and the whole body of
        // the inherited method commits or rolls back as one unit.
        this.__db.beginTransaction();

        try {
            super.upsertTransaction(date, convert);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public Completable delete(final Datestamp date) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The date is bound at subscription time, not when delete is called; the single
                // parameter matches exactly one date value.
                SupportSQLiteStatement _stmt = EncryptedHeartRateDao_Impl.this.__preparedStmtOfDeleteStatement.acquire();
                _stmt.bindLong(1, EncryptedHeartRateDao_Impl.this.__dateTypeConverter.toInt(date));

                EncryptedHeartRateDao_Impl.this.__db.beginTransaction();

                try {
                    _stmt.executeUpdateDelete();
                    EncryptedHeartRateDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    EncryptedHeartRateDao_Impl.this.__db.endTransaction();
                    // Release comes after endTransaction and sits in finally, so the shared
                    // statement returns to reuse even when the delete fails.
                    EncryptedHeartRateDao_Impl.this.__preparedStmtOfDeleteStatement.release(_stmt);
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
                // Same acquire, transaction and release sequence as delete, but with no parameter,
                // so every row is removed.
                SupportSQLiteStatement _stmt = EncryptedHeartRateDao_Impl.this.__preparedStmtOfDeleteAllStatement.acquire();
                EncryptedHeartRateDao_Impl.this.__db.beginTransaction();

                try {
                    _stmt.executeUpdateDelete();
                    EncryptedHeartRateDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    EncryptedHeartRateDao_Impl.this.__db.endTransaction();
                    EncryptedHeartRateDao_Impl.this.__preparedStmtOfDeleteAllStatement.release(_stmt);
                }

                return null;
            }
        });
    }

    @Override
    public LiveData<HeartRate.EncryptedOneDayHeartRate> getLiveData(Datestamp date) {
        final String _sql = "SELECT * FROM EncryptedOneDayHeartRate WHERE date=?";
        // The date is bound once here, when the method is called, so the returned LiveData always
        // queries that same date.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, this.__dateTypeConverter.toInt(date));
        // The invalidation tracker re-runs call whenever the EncryptedOneDayHeartRate table
        // changes; false means the query does not run inside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"EncryptedOneDayHeartRate"}, false, new Callable<HeartRate.EncryptedOneDayHeartRate>() {
            // The query is released once the callable is no longer reachable.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public HeartRate.EncryptedOneDayHeartRate call() throws Exception {
                HeartRate.EncryptedOneDayHeartRate _result = null;
                Cursor _cursor = DBUtil.query(EncryptedHeartRateDao_Impl.this.__db, _statement, false, null);

                try {
                    // Only the first row is read; when no row matches, the LiveData carries null.
                    if (_cursor.moveToFirst()) {
                        _result = EncryptedHeartRateDao_Impl.this.readEncryptedOneDayHeartRate(_cursor);
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }
        });
    }

    @Override
    public LiveData<List<HeartRate.EncryptedOneDayHeartRate>> getLiveData(Datestamp startDate, Datestamp endDate) {
        // BETWEEN includes both ends: if the dates convert to 10 and 12, rows with 10, 11 and 12
        // are returned; if start converts above end, the list is empty.
        final String _sql = "SELECT * FROM EncryptedOneDayHeartRate WHERE date BETWEEN ? AND ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, this.__dateTypeConverter.toInt(startDate));
        _argIndex = 2;
        _statement.bindLong(_argIndex, this.__dateTypeConverter.toInt(endDate));
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"EncryptedOneDayHeartRate"}, false, new Callable<List<HeartRate.EncryptedOneDayHeartRate>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<HeartRate.EncryptedOneDayHeartRate> call() throws Exception {
                Cursor _cursor = DBUtil.query(EncryptedHeartRateDao_Impl.this.__db, _statement, false, null);

                ArrayList _result;
                try {
                    // The list is sized from the row count so that adding every row never grows
                    // it.
                    _result = new ArrayList(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        _result.add(EncryptedHeartRateDao_Impl.this.readEncryptedOneDayHeartRate(_cursor));
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }
        });
    }

    @Override
    public Maybe<HeartRate.EncryptedOneDayHeartRate> find(Datestamp date) {
        final String _sql = "SELECT * FROM EncryptedOneDayHeartRate WHERE date=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, this.__dateTypeConverter.toInt(date));
        // Maybe.fromCallable treats a null result as empty, so a date with no row completes
        // without emitting anything.
        return Maybe.fromCallable(new Callable<HeartRate.EncryptedOneDayHeartRate>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public HeartRate.EncryptedOneDayHeartRate call() throws Exception {
                HeartRate.EncryptedOneDayHeartRate _result = null;
                Cursor _cursor = DBUtil.query(EncryptedHeartRateDao_Impl.this.__db, _statement, false, null);

                try {
                    if (_cursor.moveToFirst()) {
                        _result = EncryptedHeartRateDao_Impl.this.readEncryptedOneDayHeartRate(_cursor);
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }
        });
    }

    @Override
    public Single<List<HeartRate.EncryptedOneDayHeartRate>> find(Datestamp startDate, Datestamp endDate) {
        // Same inclusive range query as the LiveData version, but it runs once per subscription
        // instead of on every table change.
        final String _sql = "SELECT * FROM EncryptedOneDayHeartRate WHERE date BETWEEN ? AND ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, this.__dateTypeConverter.toInt(startDate));
        _argIndex = 2;
        _statement.bindLong(_argIndex, this.__dateTypeConverter.toInt(endDate));
        // The result is a list, never null, so a range with no rows emits an empty list rather
        // than failing.
        return RxRoom.createSingle(new Callable<List<HeartRate.EncryptedOneDayHeartRate>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<HeartRate.EncryptedOneDayHeartRate> call() throws Exception {
                Cursor _cursor = DBUtil.query(EncryptedHeartRateDao_Impl.this.__db, _statement, false, null);

                ArrayList _result;
                try {
                    _result = new ArrayList(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        _result.add(EncryptedHeartRateDao_Impl.this.readEncryptedOneDayHeartRate(_cursor));
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }
        });
    }

    @Override
    public Maybe<HeartRate.EncryptedOneDayHeartRate> findLatest() {
        // On an empty table MAX(date) is NULL and date = NULL matches no row, so the Maybe
        // completes empty.
        final String _sql = "SELECT * FROM EncryptedOneDayHeartRate WHERE date = (SELECT MAX(date) FROM EncryptedOneDayHeartRate)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Maybe.fromCallable(new Callable<HeartRate.EncryptedOneDayHeartRate>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public HeartRate.EncryptedOneDayHeartRate call() throws Exception {
                HeartRate.EncryptedOneDayHeartRate _result = null;
                Cursor _cursor = DBUtil.query(EncryptedHeartRateDao_Impl.this.__db, _statement, false, null);

                try {
                    // If several rows share the maximum date, only the first one the cursor
                    // returns is used.
                    if (_cursor.moveToFirst()) {
                        _result = EncryptedHeartRateDao_Impl.this.readEncryptedOneDayHeartRate(_cursor);
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }
        });
    }

    @Override
    public Maybe<HeartRate.EncryptedOneDayHeartRate> findOldest() {
        // Mirrors findLatest with MIN, so it also yields nothing on an empty table.
        final String _sql = "SELECT * FROM EncryptedOneDayHeartRate WHERE date = (SELECT MIN(date) FROM EncryptedOneDayHeartRate)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Maybe.fromCallable(new Callable<HeartRate.EncryptedOneDayHeartRate>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public HeartRate.EncryptedOneDayHeartRate call() throws Exception {
                HeartRate.EncryptedOneDayHeartRate _result = null;
                Cursor _cursor = DBUtil.query(EncryptedHeartRateDao_Impl.this.__db, _statement, false, null);

                try {
                    if (_cursor.moveToFirst()) {
                        _result = EncryptedHeartRateDao_Impl.this.readEncryptedOneDayHeartRate(_cursor);
                    }
                } finally {
                    _cursor.close();
                }

                return _result;
            }
        });
    }

    // Columns missing from the cursor are read as null.
    private HeartRate.EncryptedOneDayHeartRate readEncryptedOneDayHeartRate(Cursor cursor) {
        // Columns are found by name, so the reader works for any SELECT * row whatever the column
        // order; the caller must have already moved the cursor onto a row.
        int _cursorIndexOfDate = cursor.getColumnIndex("date");
        int _cursorIndexOfEncrypted = cursor.getColumnIndex("encrypted");
        int _cursorIndexOfIv = cursor.getColumnIndex("iv");
        Datestamp _tmpDate;
        if (_cursorIndexOfDate == -1) {
            _tmpDate = null;
        } else {
            // The stored integer is turned back into a Datestamp with the same converter that
            // produced it on insert.
            int _tmp = cursor.getInt(_cursorIndexOfDate);
            _tmpDate = this.__dateTypeConverter.toDateStamp(_tmp);
        }

        String _tmpEncrypted;
        if (_cursorIndexOfEncrypted == -1) {
            _tmpEncrypted = null;
        } else {
            _tmpEncrypted = cursor.getString(_cursorIndexOfEncrypted);
        }

        String _tmpIv;
        if (_cursorIndexOfIv == -1) {
            _tmpIv = null;
        } else {
            _tmpIv = cursor.getString(_cursorIndexOfIv);
        }

        // The constructor arguments follow the same date, encrypted, iv order that the insert
        // binds.
        return new HeartRate.EncryptedOneDayHeartRate(_tmpDate, _tmpEncrypted, _tmpIv);
    }
}
