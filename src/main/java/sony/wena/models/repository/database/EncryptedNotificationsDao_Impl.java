/*
 * Stores and reads one encrypted notifications record per day in the EncryptedOneDayNotifications
 * table, with each row holding a date, an encrypted string and an iv string. Dates cross the
 * database boundary only as integers, through the shared Datestamp.TypeConverter, both when
 * binding arguments and when mapping rows back. Writes are deferred into Completables that run
 * their statement inside a transaction when subscribed, and upsertTransaction runs synchronously
 * inside one. Reads bind their query when the method is called and run it later, through LiveData,
 * Maybe or Single. Every result row passes through the private cursor converter at the end.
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

import sony.wena.models.entity.activitylog.Notifications;
import sony.wena.models.entity.calendar.Datestamp;

public final class EncryptedNotificationsDao_Impl extends EncryptedNotificationsDao {
  /**
   * The one database all statements, transactions and invalidation tracking go through.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Notifications.EncryptedOneDayNotifications> __insertionAdapterOfEncryptedOneDayNotifications;

  /**
   * One converter instance serves both directions, toInt for bound arguments and toDateStamp for
   * values read from cursors, so the two stay consistent.
   */
  private final Datestamp.TypeConverter __typeConverter = new Datestamp.TypeConverter();

  /**
   * Shared statements are compiled once and reused, so each use must pair acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EncryptedNotificationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEncryptedOneDayNotifications = new EntityInsertionAdapter<Notifications.EncryptedOneDayNotifications>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a uniqueness conflict deletes the old row and inserts the new one
        // instead of failing, which is what gives upsert its meaning.
        return "INSERT OR REPLACE INTO `EncryptedOneDayNotifications` (`date`,`encrypted`,`iv`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notifications.EncryptedOneDayNotifications value) {
        // Bind positions 1 to 3 must follow the column order in the INSERT text above.
        stmt.bindLong(1, __typeConverter.toInt(value.getUtcDate()));
        // Null strings become SQL NULL; without these checks a null would reach bindString.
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
        // With a single placeholder, IN (?) matches exactly one date, the same as equality.
        final String _query = "DELETE FROM EncryptedOneDayNotifications WHERE date in (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EncryptedOneDayNotifications";
        return _query;
      }
    };
  }

  @Override
  public Completable upsert(final Notifications.EncryptedOneDayNotifications data) {
    // Nothing touches the database until the Completable is subscribed, and every subscription
    // repeats the insert.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEncryptedOneDayNotifications.insert(data);
          // Marking success before endTransaction is what commits; if insert throws, this is
          // skipped, the transaction rolls back and the exception reaches the Completable as an
          // error.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Runs on the calling thread, with no Rx wrapper, so callers must keep it off the main thread
   * themselves.
   */
  @Override
  public void upsertTransaction(final Datestamp date,
      final Function1<? super Notifications.EncryptedOneDayNotifications, ? extends Notifications.EncryptedOneDayNotifications> convert) {
    __db.beginTransaction();
    try {
      // Whatever the superclass does with date and convert happens inside this one transaction, so
      // its reads and writes commit together or, on an exception, roll back together.
      super.upsertTransaction(date, convert);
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
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // Binding happens inside call, so each subscription rebinds the shared statement before
        // using it.
        _stmt.bindLong(1, __typeConverter.toInt(date));
        __db.beginTransaction();
        try {
          // The count of deleted rows is ignored, so a date with no row completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Release sits in finally after endTransaction so the shared statement is returned even
          // when the delete throws.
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
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Same transaction and release pattern as delete, with no arguments to bind.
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
  public LiveData<Notifications.EncryptedOneDayNotifications> getLiveData(final Datestamp date) {
    final String _sql = "SELECT * FROM EncryptedOneDayNotifications WHERE date=?";
    // The query is bound once here, when getLiveData is called, and the same bound statement is
    // reused on every refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __typeConverter.toInt(date));
    // The callable reruns whenever the EncryptedOneDayNotifications table is invalidated while the
    // LiveData is active; false means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"EncryptedOneDayNotifications"}, false, new Callable<Notifications.EncryptedOneDayNotifications>() {
      @Override
      public Notifications.EncryptedOneDayNotifications call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if(_cursor.moveToFirst()) {
            final Notifications.EncryptedOneDayNotifications _tmpEntity;
            _tmpEntity = __entityCursorConverter_sonyWenaModelsEntityActivitylogNotificationsEncryptedOneDayNotifications(_cursor);
            return _tmpEntity;
          }
          // An absent day yields null, so observers must accept a null value.
          return null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object once the callable itself is collected, because it is
        // reused on every refresh until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Notifications.EncryptedOneDayNotifications>> getLiveData(final Datestamp start,
      final Datestamp end) {
    // BETWEEN includes both ends: if start and end convert to 10 and 12, rows stored as 10, 11 and
    // 12 all match. If start converts higher than end, nothing matches and the list is empty. No
    // ORDER BY is given, so list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM EncryptedOneDayNotifications WHERE date BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __typeConverter.toInt(start));
    _argIndex = 2;
    _statement.bindLong(_argIndex, __typeConverter.toInt(end));
    return __db.getInvalidationTracker().createLiveData(new String[]{"EncryptedOneDayNotifications"}, false, new Callable<List<Notifications.EncryptedOneDayNotifications>>() {
      @Override
      public List<Notifications.EncryptedOneDayNotifications> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presizing with getCount avoids regrowth, and the list is returned even when empty,
          // never null.
          final List<Notifications.EncryptedOneDayNotifications> _result = new ArrayList<Notifications.EncryptedOneDayNotifications>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Notifications.EncryptedOneDayNotifications _item;
            _item = __entityCursorConverter_sonyWenaModelsEntityActivitylogNotificationsEncryptedOneDayNotifications(_cursor);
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
  public Maybe<Notifications.EncryptedOneDayNotifications> find(final Datestamp date) {
    final String _sql = "SELECT * FROM EncryptedOneDayNotifications WHERE date=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __typeConverter.toInt(date));
    // Maybe.fromCallable turns the null from a missing row into an empty completion rather than an
    // error.
    return Maybe.fromCallable(new Callable<Notifications.EncryptedOneDayNotifications>() {
      @Override
      public Notifications.EncryptedOneDayNotifications call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if(_cursor.moveToFirst()) {
            final Notifications.EncryptedOneDayNotifications _tmpEntity;
            _tmpEntity = __entityCursorConverter_sonyWenaModelsEntityActivitylogNotificationsEncryptedOneDayNotifications(_cursor);
            return _tmpEntity;
          }
          return null;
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
  public Single<List<Notifications.EncryptedOneDayNotifications>> find(final Datestamp start,
      final Datestamp end) {
    final String _sql = "SELECT * FROM EncryptedOneDayNotifications WHERE date BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __typeConverter.toInt(start));
    _argIndex = 2;
    _statement.bindLong(_argIndex, __typeConverter.toInt(end));
    // The callable never returns null, so when nothing matches, the Single succeeds with an empty
    // list instead of failing.
    return RxRoom.createSingle(new Callable<List<Notifications.EncryptedOneDayNotifications>>() {
      @Override
      public List<Notifications.EncryptedOneDayNotifications> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Notifications.EncryptedOneDayNotifications> _result = new ArrayList<Notifications.EncryptedOneDayNotifications>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Notifications.EncryptedOneDayNotifications _item;
            _item = __entityCursorConverter_sonyWenaModelsEntityActivitylogNotificationsEncryptedOneDayNotifications(_cursor);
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
  public Maybe<Notifications.EncryptedOneDayNotifications> findLatest() {
    // On an empty table MAX yields NULL, and date = NULL matches no row, so the Maybe completes
    // empty. If several rows shared the maximum date, only the first returned would be used.
    final String _sql = "SELECT * FROM EncryptedOneDayNotifications WHERE date = (SELECT MAX(date) FROM EncryptedOneDayNotifications)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<Notifications.EncryptedOneDayNotifications>() {
      @Override
      public Notifications.EncryptedOneDayNotifications call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if(_cursor.moveToFirst()) {
            final Notifications.EncryptedOneDayNotifications _tmpEntity;
            _tmpEntity = __entityCursorConverter_sonyWenaModelsEntityActivitylogNotificationsEncryptedOneDayNotifications(_cursor);
            return _tmpEntity;
          }
          return null;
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
  public Maybe<Notifications.EncryptedOneDayNotifications> findOldest() {
    // Mirrors findLatest with MIN: an empty table gives an empty Maybe.
    final String _sql = "SELECT * FROM EncryptedOneDayNotifications WHERE date = (SELECT MIN(date) FROM EncryptedOneDayNotifications)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<Notifications.EncryptedOneDayNotifications>() {
      @Override
      public Notifications.EncryptedOneDayNotifications call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if(_cursor.moveToFirst()) {
            final Notifications.EncryptedOneDayNotifications _tmpEntity;
            _tmpEntity = __entityCursorConverter_sonyWenaModelsEntityActivitylogNotificationsEncryptedOneDayNotifications(_cursor);
            return _tmpEntity;
          }
          return null;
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

  private Notifications.EncryptedOneDayNotifications __entityCursorConverter_sonyWenaModelsEntityActivitylogNotificationsEncryptedOneDayNotifications(
      Cursor cursor) {
    // getColumnIndex returns -1 for a column absent from the result, and each field then falls
    // back to null instead of the read failing.
    final int _cursorIndexOfUtcDate = cursor.getColumnIndex("date");
    final int _cursorIndexOfEncrypted = cursor.getColumnIndex("encrypted");
    final int _cursorIndexOfIv = cursor.getColumnIndex("iv");
    final Notifications.EncryptedOneDayNotifications _entity;
    final Datestamp _tmpUtcDate;
    if (_cursorIndexOfUtcDate == -1) {
      _tmpUtcDate = null;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfUtcDate);
      _tmpUtcDate = __typeConverter.toDateStamp(_tmp);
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
    // Constructor arguments follow the order date, encrypted, iv, matching the fields read above.
    _entity = new Notifications.EncryptedOneDayNotifications(_tmpUtcDate,_tmpEncrypted,_tmpIv);
    return _entity;
  }
}
