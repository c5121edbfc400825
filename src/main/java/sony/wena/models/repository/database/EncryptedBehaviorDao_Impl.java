/*
 * Persists one EncryptedOneDayBehavior row per date, holding encrypted text and its iv, and
 * exposes writes as Completables and reads as Maybe, Single or LiveData. One shared TypeConverter
 * turns each Datestamp into the integer stored in the date column, both when binding parameters
 * and when reading rows back, so range queries compare those integers. Each write runs in its own
 * transaction, upsertTransaction wraps the base class logic in one, and every read maps rows
 * through __entityCursorConverter.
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

import sony.wena.models.entity.activitylog.Behavior;
import sony.wena.models.entity.calendar.Datestamp;

public final class EncryptedBehaviorDao_Impl extends EncryptedBehaviorDao {
  /**
   * Database used for transactions, one-off queries and the invalidation tracker that drives the
   * LiveData results.
   */
  private final RoomDatabase db;

  /**
   * Performs the INSERT OR REPLACE behind upsert, so a row that clashes on a unique key is
   * replaced instead of raising a conflict.
   */
  private final EntityInsertionAdapter<Behavior.EncryptedOneDayBehavior> __insertionAdapterOfEncryptedOneDayBehavior;

  private final Datestamp.TypeConverter typeConverter = new Datestamp.TypeConverter();

  /**
   * Reusable compiled statements: each use acquires one, binds it, executes it and releases it in
   * a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EncryptedBehaviorDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfEncryptedOneDayBehavior = new EntityInsertionAdapter<Behavior.EncryptedOneDayBehavior>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EncryptedOneDayBehavior` (`date`,`encrypted`,`iv`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Behavior.EncryptedOneDayBehavior value) {
        // Positions follow the column list in the INSERT: 1 is the date as its converted int, 2 is
        // encrypted and 3 is iv.
        stmt.bindLong(1, typeConverter.toInt(value.getUtcDate()));
        // bindString does not accept null, so null fields are bound as SQL NULL explicitly.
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
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a single placeholder, in (?) deletes only rows whose date equals the one bound
        // value.
        final String _query = "DELETE FROM EncryptedOneDayBehavior WHERE date in (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EncryptedOneDayBehavior";
        return _query;
      }
    };
  }

  @Override
  public Completable upsert(final Behavior.EncryptedOneDayBehavior data) {
    // fromCallable defers the work until subscription, and every new subscription runs it again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // endTransaction in finally commits only if setTransactionSuccessful was reached, so an
        // exception from insert rolls back.
        db.beginTransaction();
        try {
          __insertionAdapterOfEncryptedOneDayBehavior.insert(data);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public void upsertTransaction(final Datestamp date,
      final Function1<? super Behavior.EncryptedOneDayBehavior, ? extends Behavior.EncryptedOneDayBehavior> convert) {
    // Runs synchronously, unlike the other writes: whatever the base implementation does with date
    // and convert commits as one unit, or rolls back if it throws.
    db.beginTransaction();
    try {
      super.upsertTransaction(date, convert);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Completable delete(final Datestamp date) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction and released after endTransaction, so the shared
        // statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindLong(1, typeConverter.toInt(date));
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Follows the same pattern as delete with nothing to bind: the whole table is emptied in
        // one transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<Behavior.EncryptedOneDayBehavior> getLiveData(final Datestamp date) {
    final String _sql = "SELECT * FROM EncryptedOneDayBehavior WHERE date=?";
    // The query is acquired and bound once here, then rerun on every LiveData refresh until
    // finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeConverter.toInt(date));
    // Observes the EncryptedOneDayBehavior table; false runs the query outside a transaction, and
    // any write to the table triggers a recompute.
    return db.getInvalidationTracker().createLiveData(new String[]{"EncryptedOneDayBehavior"}, false, new Callable<Behavior.EncryptedOneDayBehavior>() {
      @Override
      public Behavior.EncryptedOneDayBehavior call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Behavior.EncryptedOneDayBehavior _result;
          // Only the first row is used, and when nothing matches, null is emitted to observers.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter(_cursor);
          } else {
            _result = null;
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
  public LiveData<List<Behavior.EncryptedOneDayBehavior>> getLiveData(final Datestamp start,
      final Datestamp end) {
    // BETWEEN is inclusive at both ends: converted start 10 and end 12 return rows 10, 11 and 12,
    // while a start greater than the end returns nothing. Without ORDER BY the row order is not
    // fixed.
    final String _sql = "SELECT * FROM EncryptedOneDayBehavior WHERE date BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeConverter.toInt(start));
    _argIndex = 2;
    _statement.bindLong(_argIndex, typeConverter.toInt(end));
    return db.getInvalidationTracker().createLiveData(new String[]{"EncryptedOneDayBehavior"}, false, new Callable<List<Behavior.EncryptedOneDayBehavior>>() {
      @Override
      public List<Behavior.EncryptedOneDayBehavior> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Sized to the row count so the list does not grow while it fills.
          final List<Behavior.EncryptedOneDayBehavior> _result = new ArrayList<Behavior.EncryptedOneDayBehavior>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Behavior.EncryptedOneDayBehavior _item;
            _item = __entityCursorConverter(_cursor);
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
  public Maybe<Behavior.EncryptedOneDayBehavior> find(final Datestamp date) {
    final String _sql = "SELECT * FROM EncryptedOneDayBehavior WHERE date=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeConverter.toInt(date));
    // Maybe.fromCallable completes empty when the callable returns null, so a missing date gives
    // no value rather than an error.
    return Maybe.fromCallable(new Callable<Behavior.EncryptedOneDayBehavior>() {
      @Override
      public Behavior.EncryptedOneDayBehavior call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Behavior.EncryptedOneDayBehavior _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Behavior.EncryptedOneDayBehavior>> find(final Datestamp start,
      final Datestamp end) {
    final String _sql = "SELECT * FROM EncryptedOneDayBehavior WHERE date BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeConverter.toInt(start));
    _argIndex = 2;
    _statement.bindLong(_argIndex, typeConverter.toInt(end));
    // The callable always returns a list, so the Single succeeds with an empty list when no date
    // falls in range and fails only on query errors.
    return RxRoom.createSingle(new Callable<List<Behavior.EncryptedOneDayBehavior>>() {
      @Override
      public List<Behavior.EncryptedOneDayBehavior> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<Behavior.EncryptedOneDayBehavior> _result = new ArrayList<Behavior.EncryptedOneDayBehavior>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Behavior.EncryptedOneDayBehavior _item;
            _item = __entityCursorConverter(_cursor);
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
  public Maybe<Behavior.EncryptedOneDayBehavior> findLatest() {
    // On an empty table MAX(date) is NULL, which no row equals, so the Maybe completes empty.
    final String _sql = "SELECT * FROM EncryptedOneDayBehavior WHERE date = (SELECT MAX(date) FROM EncryptedOneDayBehavior)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<Behavior.EncryptedOneDayBehavior>() {
      @Override
      public Behavior.EncryptedOneDayBehavior call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Behavior.EncryptedOneDayBehavior _result;
          // Should several rows share the maximum date, only the first one returned is mapped.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter(_cursor);
          } else {
            _result = null;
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
  public Maybe<Behavior.EncryptedOneDayBehavior> findOldest() {
    // Mirrors findLatest with MIN(date): it yields the oldest date, and an empty Maybe for an
    // empty table.
    final String _sql = "SELECT * FROM EncryptedOneDayBehavior WHERE date = (SELECT MIN(date) FROM EncryptedOneDayBehavior)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<Behavior.EncryptedOneDayBehavior>() {
      @Override
      public Behavior.EncryptedOneDayBehavior call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Behavior.EncryptedOneDayBehavior _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter(_cursor);
          } else {
            _result = null;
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

  /**
   * Looks up columns by name for each row; a missing column (index -1) leaves that field null
   * instead of throwing.
   */
  private Behavior.EncryptedOneDayBehavior __entityCursorConverter(Cursor cursor) {
    final Behavior.EncryptedOneDayBehavior _entity;
    final int _cursorIndexOfDate = cursor.getColumnIndex("date");
    final int _cursorIndexOfEncrypted = cursor.getColumnIndex("encrypted");
    final int _cursorIndexOfIv = cursor.getColumnIndex("iv");
    final Datestamp _tmpUtcDate;
    if (_cursorIndexOfDate == -1) {
      _tmpUtcDate = null;
    } else {
      final int _tmp;
      // The stored int is turned back into a Datestamp by the same converter used for binding.
      _tmp = cursor.getInt(_cursorIndexOfDate);
      _tmpUtcDate = typeConverter.toDateStamp(_tmp);
    }
    final String _tmpEncrypted;
    if (_cursorIndexOfEncrypted == -1) {
      _tmpEncrypted = null;
    } else {
      _tmpEncrypted = cursor.getString(_cursorIndexOfEncrypted);
    }
    final String _tmpIv;
    if (_cursorIndexOfIv == -1) {
      _tmpIv = null;
    } else {
      _tmpIv = cursor.getString(_cursorIndexOfIv);
    }
    // Argument order is date, encrypted, iv.
    _entity = new Behavior.EncryptedOneDayBehavior(_tmpUtcDate,_tmpEncrypted,_tmpIv);
    return _entity;
  }
}
