/*
 * Stores and reads per-day records in the EncryptedOneDayStress table, each holding an encrypted
 * string and an iv string, keyed by a date column that holds the int form of a Datestamp. Every
 * date argument goes through the shared Datestamp.TypeConverter before binding, and every row read
 * back goes through __entityFromCursor, which turns it back into an entity. Writes and deletes run
 * inside a transaction on __db, while reads are wrapped as Maybe, Single or LiveData callables
 * that query only when subscribed or observed. The delete statements are shared objects acquired
 * and released around each call, while each query statement is acquired per call and released when
 * its callable is finalized.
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

import sony.wena.models.entity.activitylog.Stress;
import sony.wena.models.entity.calendar.Datestamp;

/**
 * Extends EncryptedStressDao so that upsertTransaction can delegate to the superclass body while
 * this class supplies the transaction around it.
 */
public final class EncryptedStressDao_Impl extends EncryptedStressDao {
  private final RoomDatabase __db;

  /**
   * Builds and binds the statement used by upsert; INSERT OR REPLACE means a row that conflicts on
   * a unique column is deleted and replaced instead of raising an error.
   */
  private final EntityInsertionAdapter<Stress.EncryptedOneDayStress> __insertionAdapterOfEncryptedOneDayStress;

  /**
   * One converter instance serves every bind and every read, so dates are written and read back
   * with the same int mapping.
   */
  private final Datestamp.TypeConverter __typeConverter = new Datestamp.TypeConverter();

  /**
   * Shared statements are compiled once and reused, so each acquire must be paired with a release,
   * which the finally blocks in delete and deleteAll ensure.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EncryptedStressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEncryptedOneDayStress = new EntityInsertionAdapter<Stress.EncryptedOneDayStress>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EncryptedOneDayStress` (`date`,`encrypted`,`iv`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stress.EncryptedOneDayStress value) {
        // The date is bound as a long taken from the converter's int, while encrypted and iv are
        // nullable and bound as SQL NULL when absent instead of passing null to bindString.
        stmt.bindLong(1, __typeConverter.toInt(value.getUtcDate()));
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
        // With a single placeholder the IN list holds exactly one date, so this acts the same as
        // date = ?.
        final String _query = "DELETE FROM EncryptedOneDayStress WHERE date in (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EncryptedOneDayStress";
        return _query;
      }
    };
  }

  @Override
  public Completable upsert(final Stress.EncryptedOneDayStress data) {
    // Nothing runs until the Completable is subscribed. The insert then runs on the subscribing
    // thread in its own transaction, and an exception skips setTransactionSuccessful so that
    // endTransaction rolls the insert back.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEncryptedOneDayStress.insert(data);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void upsertTransaction(final Datestamp date,
      final Function1<? super Stress.EncryptedOneDayStress, ? extends Stress.EncryptedOneDayStress> convert) {
    // Unlike the other writes, this runs at once on the caller's thread. Wrapping the superclass
    // body in one transaction makes its work with date and convert commit together or not at all,
    // and an exception rolls it back.
    __db.beginTransaction();
    try {
      super.upsertTransaction(date, convert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable delete(final Datestamp key) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired and the key bound before the transaction starts, and it is
        // released after endTransaction in the finally, so the shared statement is returned even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindLong(1, __typeConverter.toInt(key));
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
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
        // Removes every row, using the same acquire, transaction and release order as delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public LiveData<Stress.EncryptedOneDayStress> getLiveData(final Datestamp targetDate) {
    // The date is bound once here, outside the callable, so every re-run of the query by the
    // LiveData uses this same date.
    final String _sql = "SELECT * FROM EncryptedOneDayStress WHERE date=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __typeConverter.toInt(targetDate));
    // The invalidation tracker re-runs the callable whenever the EncryptedOneDayStress table
    // changes while the LiveData is active; false means the query does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"EncryptedOneDayStress"}, false, new Callable<Stress.EncryptedOneDayStress>() {
      @Override
      public Stress.EncryptedOneDayStress call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With no row the LiveData receives null, and if several rows matched only the first
          // would be used.
          if(_cursor.moveToFirst()) {
            final Stress.EncryptedOneDayStress _result;
            _result = __entityFromCursor(_cursor);
            return _result;
          } else {
            return null;
          }
        } finally {
          _cursor.close();
        }
      }

      // The pooled query statement is released only when this callable is garbage collected,
      // because the LiveData may run it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Stress.EncryptedOneDayStress>> getLiveData(final Datestamp start,
      final Datestamp end) {
    // BETWEEN includes both ends and compares the converted ints. For example, start 10 and end 12
    // match dates 10, 11 and 12, while a start greater than the end gives an empty list.
    final String _sql = "SELECT * FROM EncryptedOneDayStress WHERE date BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __typeConverter.toInt(start));
    _argIndex = 2;
    _statement.bindLong(_argIndex, __typeConverter.toInt(end));
    return __db.getInvalidationTracker().createLiveData(new String[]{"EncryptedOneDayStress"}, false, new Callable<List<Stress.EncryptedOneDayStress>>() {
      @Override
      public List<Stress.EncryptedOneDayStress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count. The SQL sets no ORDER BY, so rows come back in
          // whatever order SQLite returns them.
          final List<Stress.EncryptedOneDayStress> _result = new ArrayList<Stress.EncryptedOneDayStress>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Stress.EncryptedOneDayStress _item;
            _item = __entityFromCursor(_cursor);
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
  public Maybe<Stress.EncryptedOneDayStress> find(final Datestamp targetDate) {
    final String _sql = "SELECT * FROM EncryptedOneDayStress WHERE date=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __typeConverter.toInt(targetDate));
    // Maybe.fromCallable completes empty when the callable returns null, so a missing date gives
    // an empty Maybe rather than an error.
    return Maybe.fromCallable(new Callable<Stress.EncryptedOneDayStress>() {
      @Override
      public Stress.EncryptedOneDayStress call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if(_cursor.moveToFirst()) {
            final Stress.EncryptedOneDayStress _result;
            _result = __entityFromCursor(_cursor);
            return _result;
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
  public Single<List<Stress.EncryptedOneDayStress>> find(final Datestamp start,
      final Datestamp end) {
    final String _sql = "SELECT * FROM EncryptedOneDayStress WHERE date BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __typeConverter.toInt(start));
    _argIndex = 2;
    _statement.bindLong(_argIndex, __typeConverter.toInt(end));
    // The callable always returns a list, which is empty rather than null when no rows fall inside
    // the range.
    return RxRoom.createSingle(new Callable<List<Stress.EncryptedOneDayStress>>() {
      @Override
      public List<Stress.EncryptedOneDayStress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Stress.EncryptedOneDayStress> _result = new ArrayList<Stress.EncryptedOneDayStress>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Stress.EncryptedOneDayStress _item;
            _item = __entityFromCursor(_cursor);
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
  public Maybe<Stress.EncryptedOneDayStress> findLatest() {
    // The subquery picks the largest stored date, so the result is the row with the greatest int
    // date. On an empty table MAX yields NULL, date = NULL matches nothing, and the Maybe
    // completes empty.
    final String _sql = "SELECT * FROM EncryptedOneDayStress WHERE date = (SELECT MAX(date) FROM EncryptedOneDayStress)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<Stress.EncryptedOneDayStress>() {
      @Override
      public Stress.EncryptedOneDayStress call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if(_cursor.moveToFirst()) {
            final Stress.EncryptedOneDayStress _result;
            _result = __entityFromCursor(_cursor);
            return _result;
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
  public Maybe<Stress.EncryptedOneDayStress> findOldest() {
    // Mirrors findLatest with MIN, giving the row with the smallest int date, or an empty Maybe on
    // an empty table.
    final String _sql = "SELECT * FROM EncryptedOneDayStress WHERE date = (SELECT MIN(date) FROM EncryptedOneDayStress)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<Stress.EncryptedOneDayStress>() {
      @Override
      public Stress.EncryptedOneDayStress call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if(_cursor.moveToFirst()) {
            final Stress.EncryptedOneDayStress _result;
            _result = __entityFromCursor(_cursor);
            return _result;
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
   * Columns are looked up by name rather than position, so the column order of SELECT * does not
   * matter, and a missing column gives null for that field instead of throwing.
   */
  private Stress.EncryptedOneDayStress __entityFromCursor(Cursor _cursor) {
    final Stress.EncryptedOneDayStress _entity;
    final int _cursorIndexOfUtcDate = _cursor.getColumnIndex("date");
    final Datestamp _result;
    if (_cursorIndexOfUtcDate == -1) {
      _result = null;
    } else {
      final int _tmp;
      // The stored int goes back through the same converter that produced it on insert, which
      // turns it into a Datestamp again.
      _tmp = _cursor.getInt(_cursorIndexOfUtcDate);
      _result = __typeConverter.toDateStamp(_tmp);
    }
    final String _cursorIndexOfEncrypted;
    final int _cursorIndexOfEncryptedIndex = _cursor.getColumnIndex("encrypted");
    if (_cursorIndexOfEncryptedIndex == -1) {
      _cursorIndexOfEncrypted = null;
    } else {
      // getString returns null for a NULL column, so a row stored with a null encrypted or iv
      // value reads back with null.
      _cursorIndexOfEncrypted = _cursor.getString(_cursorIndexOfEncryptedIndex);
    }
    final String _cursorIndexOfIv;
    final int _cursorIndexOfIvIndex = _cursor.getColumnIndex("iv");
    if (_cursorIndexOfIvIndex == -1) {
      _cursorIndexOfIv = null;
    } else {
      _cursorIndexOfIv = _cursor.getString(_cursorIndexOfIvIndex);
    }
    // The constructor takes date, encrypted and iv in the same order the insert binds them.
    _entity = new Stress.EncryptedOneDayStress(_result,_cursorIndexOfEncrypted,_cursorIndexOfIv);
    return _entity;
  }
}
