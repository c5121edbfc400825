/*
 * Stores and reads one encrypted VO2 max record per date in the EncryptedOneDayVo2Max table, with each
 * Datestamp kept as an integer. Writes go through a replacing insert adapter or one of two shared
 * delete statements, and each runs inside its own database transaction. Reads bind the converted
 * dates into a pooled query and map each row back through entityFromCursor. Writes and one-shot
 * reads are wrapped lazily in RxJava types, so nothing touches the database until subscription,
 * while the LiveData reads run their query again whenever the invalidation tracker reports a
 * change to the table.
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

import sony.wena.models.entity.activitylog.Vo2Max;
import sony.wena.models.entity.calendar.Datestamp;

public final class EncryptedVo2MaxDao_Impl extends EncryptedVo2MaxDao {
    /**
     * Every statement, query and transaction in this class runs against this database.
     */
    private final RoomDatabase __db;

    /**
     * Binds date, encrypted and iv in that column order; INSERT OR REPLACE replaces a row whose
     * unique key conflicts instead of failing, so saving again overwrites rather than erroring.
     */
    private final EntityInsertionAdapter<Vo2Max.EncryptedOneDayVo2Max> __insertionAdapter;

    /**
     * One converter instance turns Datestamp into the int stored in the date column and back, both
     * for binding parameters and for reading rows, so query bounds are compared against the same
     * encoding that was stored.
     */
    private final Datestamp.TypeConverter __dateStampTypeConverter = new Datestamp.TypeConverter();

    /**
     * A pooled statement: each use must acquire it and release it afterwards so later calls can
     * reuse the compiled SQL.
     */
    private final SharedSQLiteStatement __preparedStmtDelete;

    private final SharedSQLiteStatement __preparedStmtDeleteAll;

    public EncryptedVo2MaxDao_Impl(RoomDatabase _db) {
        this.__db = _db;
        this.__insertionAdapter = new EntityInsertionAdapter<Vo2Max.EncryptedOneDayVo2Max>(_db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `EncryptedOneDayVo2Max` (`date`,`encrypted`,`iv`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Vo2Max.EncryptedOneDayVo2Max value) {
                // The date is never bound as NULL; the converter's int is widened to a long for
                // binding.
                stmt.bindLong(1, __dateStampTypeConverter.toInt(value.getUtcDate()));
                // Null strings are bound as SQL NULL explicitly, because bindString does not
                // accept a null value.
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
        this.__preparedStmtDelete = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                // With a single placeholder the IN list holds exactly one value, so this removes
                // only the rows for one date.
                return "DELETE FROM EncryptedOneDayVo2Max WHERE date in (?)";
            }
        };
        this.__preparedStmtDeleteAll = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                return "DELETE FROM EncryptedOneDayVo2Max";
            }
        };
    }

    @Override
    public Completable upsert(final Vo2Max.EncryptedOneDayVo2Max data) {
        // fromCallable defers the insert until subscription and runs it again for every new
        // subscriber, on whatever thread subscribes.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapter.insert(data);
                    __db.setTransactionSuccessful();
                } finally {
                    // Ending in finally rolls the insert back when setTransactionSuccessful was
                    // not reached, for example when bind or insert throws; the error then reaches
                    // the Completable.
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public void upsertTransaction(final Datestamp date, final Function1<? super Vo2Max.EncryptedOneDayVo2Max, ? extends Vo2Max.EncryptedOneDayVo2Max> converter) {
        __db.beginTransaction();
        try {
            // Whatever the inherited implementation does with date and converter commits as one
            // unit only if it returns normally; any exception rolls all of it back and propagates
            // to the caller.
            super.upsertTransaction(date, converter);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Completable delete(final Datestamp date) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is bound before the transaction opens and is released only after
                // the transaction ends, so it is returned to the pool on both success and failure.
                final SupportSQLiteStatement _stmt = __preparedStmtDelete.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, __dateStampTypeConverter.toInt(date));
                __db.beginTransaction();
                try {
                    // The affected row count is ignored, so deleting a date that has no row still
                    // completes normally.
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
                    // Removes every row; an already empty table still completes without error.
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
    public LiveData<Vo2Max.EncryptedOneDayVo2Max> getLiveData(final Datestamp date) {
        final String _sql = "SELECT * FROM EncryptedOneDayVo2Max WHERE date=?";
        // The date is bound once, here, so the returned LiveData always watches the same date for
        // its whole life.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, __dateStampTypeConverter.toInt(date));
        // Observing the table name makes the callable run again after any write to
        // EncryptedOneDayVo2Max while the LiveData is active; false means the query is not wrapped
        // in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"EncryptedOneDayVo2Max"}, false, new Callable<Vo2Max.EncryptedOneDayVo2Max>() {
            @Override
            public Vo2Max.EncryptedOneDayVo2Max call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Only the first row is used; when no row matches, the LiveData emits null.
                    if (_cursor.moveToFirst()) {
                        return entityFromCursor(_cursor);
                    } else {
                        return null;
                    }
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned only when this callable is finalized, since every
                // rerun needs the bound arguments.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Vo2Max.EncryptedOneDayVo2Max>> getLiveData(final Datestamp fromDate,
            final Datestamp toDate) {
        // BETWEEN includes both ends: passing the same date twice yields that day's row, and a
        // fromDate whose int is larger than toDate's yields an empty list; with no ORDER BY the
        // row order is not defined.
        final String _sql = "SELECT * FROM EncryptedOneDayVo2Max WHERE date BETWEEN ? AND ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, __dateStampTypeConverter.toInt(fromDate));
        _argIndex = 2;
        _statement.bindLong(_argIndex, __dateStampTypeConverter.toInt(toDate));
        return __db.getInvalidationTracker().createLiveData(new String[]{"EncryptedOneDayVo2Max"}, false, new Callable<List<Vo2Max.EncryptedOneDayVo2Max>>() {
            @Override
            public List<Vo2Max.EncryptedOneDayVo2Max> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The list is presized from the cursor's row count, so it never has to grow
                    // while rows are added.
                    final List<Vo2Max.EncryptedOneDayVo2Max> _result = new ArrayList<Vo2Max.EncryptedOneDayVo2Max>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Vo2Max.EncryptedOneDayVo2Max _item;
                        _item = entityFromCursor(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<Vo2Max.EncryptedOneDayVo2Max> find(final Datestamp date) {
        final String _sql = "SELECT * FROM EncryptedOneDayVo2Max WHERE date=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, __dateStampTypeConverter.toInt(date));
        // When call returns null, Maybe.fromCallable completes empty instead of emitting, so a
        // missing date shows up as an empty Maybe, not as an error.
        return Maybe.fromCallable(new Callable<Vo2Max.EncryptedOneDayVo2Max>() {
            @Override
            public Vo2Max.EncryptedOneDayVo2Max call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        return entityFromCursor(_cursor);
                    } else {
                        return null;
                    }
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<Vo2Max.EncryptedOneDayVo2Max>> find(final Datestamp fromDate,
            final Datestamp to) {
        final String _sql = "SELECT * FROM EncryptedOneDayVo2Max WHERE date BETWEEN ? AND ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, __dateStampTypeConverter.toInt(fromDate));
        _argIndex = 2;
        _statement.bindLong(_argIndex, __dateStampTypeConverter.toInt(to));
        // The callable always returns a list, possibly empty, so this Single succeeds with an
        // empty list when no dates fall in the range.
        return RxRoom.createSingle(new Callable<List<Vo2Max.EncryptedOneDayVo2Max>>() {
            @Override
            public List<Vo2Max.EncryptedOneDayVo2Max> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Vo2Max.EncryptedOneDayVo2Max> _result = new ArrayList<Vo2Max.EncryptedOneDayVo2Max>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Vo2Max.EncryptedOneDayVo2Max _item;
                        _item = entityFromCursor(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<Vo2Max.EncryptedOneDayVo2Max> findLatest() {
        // On an empty table MAX(date) is NULL and the equality is never true, so no row comes back
        // and the Maybe completes empty; "latest" means the largest stored int.
        final String _sql = "SELECT * FROM EncryptedOneDayVo2Max WHERE date = (SELECT MAX(date) FROM EncryptedOneDayVo2Max)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Maybe.fromCallable(new Callable<Vo2Max.EncryptedOneDayVo2Max>() {
            @Override
            public Vo2Max.EncryptedOneDayVo2Max call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        return entityFromCursor(_cursor);
                    } else {
                        return null;
                    }
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<Vo2Max.EncryptedOneDayVo2Max> findOldest() {
        // Same shape as findLatest but with MIN, so an empty table again gives an empty Maybe, and
        // the smallest stored int is treated as the oldest.
        final String _sql = "SELECT * FROM EncryptedOneDayVo2Max WHERE date = (SELECT MIN(date) FROM EncryptedOneDayVo2Max)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Maybe.fromCallable(new Callable<Vo2Max.EncryptedOneDayVo2Max>() {
            @Override
            public Vo2Max.EncryptedOneDayVo2Max call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        return entityFromCursor(_cursor);
                    } else {
                        return null;
                    }
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Maps the cursor's current row without moving it; column indexes are looked up by name on
     * every call, so the mapping does not depend on column order.
     */
    private Vo2Max.EncryptedOneDayVo2Max entityFromCursor(Cursor cursor) {
        final Vo2Max.EncryptedOneDayVo2Max _entity;
        final int _cursorIndexOfUtcDate = cursor.getColumnIndex("date");
        final int _cursorIndexOfEncrypted = cursor.getColumnIndex("encrypted");
        final int _cursorIndexOfIv = cursor.getColumnIndex("iv");
        final Datestamp _tmpUtcDate;
        // A column missing from the result gives index -1, and the matching field is then set to
        // null instead of throwing.
        if (_cursorIndexOfUtcDate == -1) {
            _tmpUtcDate = null;
        } else {
            final int __tmp;
            // The stored int goes back through the same converter used when binding, so a saved
            // Datestamp reads back the way it was written.
            __tmp = cursor.getInt(_cursorIndexOfUtcDate);
            _tmpUtcDate = __dateStampTypeConverter.toDateStamp(__tmp);
        }
        final String _tmpEncrypted;
        if (_cursorIndexOfEncrypted == -1) {
            _tmpEncrypted = null;
        } else {
            // A NULL encrypted column comes back from getString as null, matching the bindNull
            // used on insert.
            _tmpEncrypted = cursor.getString(_cursorIndexOfEncrypted);
        }
        final String _tmpIv;
        if (_cursorIndexOfIv == -1) {
            _tmpIv = null;
        } else {
            _tmpIv = cursor.getString(_cursorIndexOfIv);
        }
        // The constructor takes date, encrypted and iv in the same order as the insert columns.
        _entity = new Vo2Max.EncryptedOneDayVo2Max(_tmpUtcDate,_tmpEncrypted,_tmpIv);
        return _entity;
    }
}
