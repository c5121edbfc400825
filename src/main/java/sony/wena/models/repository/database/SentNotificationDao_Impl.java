/*
 * Stores and reads SentNotification rows through Room and exposes each operation as an RxJava
 * Completable or Single that does nothing until subscribed. The constructor builds reusable
 * insert, delete, update and delete-all statements tied to the given RoomDatabase. Each write runs
 * inside a transaction that commits only if its statement returns without throwing. Each read
 * binds its arguments when the method is called, runs the query on subscription through
 * DBUtil.query, and turns every row into an entity with the one shared private cursor converter.
 * Delete and update locate rows by wenaNotificationId, and insert replaces any row it conflicts
 * with.
 */
package sony.wena.models.repository.database;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import sony.wena.models.entity.notification.SentNotification;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SentNotificationDao_Impl implements SentNotificationDao {
  // Database that all adapters, statements and queries below run against; it also supplies the
  // transactions the write methods open and close.
  private final RoomDatabase __db;

  // Writes every column of an entity; used by insert, where a conflicting row is replaced rather
  // than raising an error.
  private final EntityInsertionAdapter<SentNotification> __insertionAdapterOfSentNotification;

  // Removes the row whose wenaNotificationId matches the entity's; no other field is read.
  private final EntityDeletionOrUpdateAdapter<SentNotification> __deletionAdapterOfSentNotification;

  // Rewrites all columns of the row whose wenaNotificationId matches the entity's.
  private final EntityDeletionOrUpdateAdapter<SentNotification> __updateAdapterOfSentNotification;

  // Reusable statement with no arguments; deleteAll acquires and releases it around each run.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SentNotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSentNotification = new EntityInsertionAdapter<SentNotification>(__db) {
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 11 in bind below, so adding or moving a
        // column means changing both together.
        return "INSERT OR REPLACE INTO `SentNotification` (`wenaNotificationId`,`packageName`,`notificationKey`,`phoneNotificationId`,`groupId`,`channelId`,`timeStamp`,`contentHash`,`isRemoveReserved`,`createDate`,`modifiedDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Nullable String getters are bound as SQL NULL explicitly, while int and long getters are
      // bound directly.
      public void bind(SupportSQLiteStatement stmt, SentNotification value) {
        stmt.bindLong(1, value.getWenaNotificationId());
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        if (value.getNotificationKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotificationKey());
        }
        stmt.bindLong(4, value.getPhoneNotificationId());
        if (value.getGroupId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChannelId());
        }
        stmt.bindLong(7, value.getTimeStamp());
        if (value.getContentHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContentHash());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; the cursor converter reads any nonzero value back as
        // true.
        _tmp = value.isRemoveReserved() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getCreateDate());
        stmt.bindLong(11, value.getModifiedDate());
      }
    };
    this.__deletionAdapterOfSentNotification = new EntityDeletionOrUpdateAdapter<SentNotification>(__db) {
      public String createQuery() {
        // Only the key is compared, so an entity whose other fields differ from the stored row
        // still deletes it.
        return "DELETE FROM `SentNotification` WHERE `wenaNotificationId` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, SentNotification value) {
        stmt.bindLong(1, value.getWenaNotificationId());
      }
    };
    this.__updateAdapterOfSentNotification = new EntityDeletionOrUpdateAdapter<SentNotification>(__db) {
      public String createQuery() {
        // The entity's own wenaNotificationId is both the WHERE key and the first SET value, so
        // this path cannot move a row to a new id. OR ABORT makes a constraint violation throw,
        // which ends the transaction without commit.
        return "UPDATE OR ABORT `SentNotification` SET `wenaNotificationId` = ?,`packageName` = ?,`notificationKey` = ?,`phoneNotificationId` = ?,`groupId` = ?,`channelId` = ?,`timeStamp` = ?,`contentHash` = ?,`isRemoveReserved` = ?,`createDate` = ?,`modifiedDate` = ? WHERE `wenaNotificationId` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, SentNotification value) {
        stmt.bindLong(1, value.getWenaNotificationId());
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        if (value.getNotificationKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotificationKey());
        }
        stmt.bindLong(4, value.getPhoneNotificationId());
        if (value.getGroupId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChannelId());
        }
        stmt.bindLong(7, value.getTimeStamp());
        if (value.getContentHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContentHash());
        }
        final int _tmp;
        _tmp = value.isRemoveReserved() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getCreateDate());
        stmt.bindLong(11, value.getModifiedDate());
        // Index 12 fills the WHERE placeholder, after the eleven SET placeholders.
        stmt.bindLong(12, value.getWenaNotificationId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // No WHERE clause: every row in the table is removed.
        final String _query = "DELETE FROM SentNotification";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final SentNotification sentNotification) {
    // fromCallable defers the work until subscription, and every new subscription runs the insert
    // again.
    return Completable.fromCallable(new Callable<Void>() {
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSentNotification.insert(sentNotification);
          // Marked successful only after the insert returns; if it throws, endTransaction in
          // finally rolls back and the exception reaches the Completable's onError.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final SentNotification sentNotification) {
    return Completable.fromCallable(new Callable<Void>() {
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded, so deleting an entity that is not stored still
          // completes normally.
          __deletionAdapterOfSentNotification.handle(sentNotification);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final SentNotification sentNotification) {
    return Completable.fromCallable(new Callable<Void>() {
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, an update that matches no row completes without error.
          __updateAdapterOfSentNotification.handle(sentNotification);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      public Void call() throws Exception {
        // The shared statement is acquired before the transaction opens and released in finally
        // after it closes, so it is free for the next call even when execution throws.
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
  public Single<List<SentNotification>> findById(final int wenaNotificationId) {
    // The result is a list; when no row matches, the Single emits an empty list rather than an
    // error.
    final String _sql = "SELECT * FROM SentNotification WHERE wenaNotificationId = ?";
    // The query is acquired and bound when findById is called, not when the Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wenaNotificationId);
    return RxRoom.createSingle(new Callable<List<SentNotification>>() {
      public List<SentNotification> call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count before the rows are read.
          final List<SentNotification> result = new ArrayList<SentNotification>(cursor.getCount());
          while(cursor.moveToNext()) {
            final SentNotification __entity;
            // Each row is mapped by the shared converter, which reads columns by name.
            __entity = __entityCursorConverter_sonyWenaModelsEntityNotificationSentNotification(cursor);
            result.add(__entity);
          }
          return result;
        } finally {
          cursor.close();
        }
      }
      // The pooled query is returned only when this callable is garbage collected, so its bound
      // arguments stay valid for every subscription until then.
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SentNotification>> findByInfo(final String packageName, final int phoneNotificationId) {
    // Rows come back newest createDate first.
    final String _sql = "SELECT * FROM SentNotification WHERE packageName = ? AND phoneNotificationId = ? ORDER BY createDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null packageName binds NULL, and "packageName = NULL" is never true in SQL, so a null
    // argument always yields an empty list.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, phoneNotificationId);
    return RxRoom.createSingle(new Callable<List<SentNotification>>() {
      public List<SentNotification> call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SentNotification> result = new ArrayList<SentNotification>(cursor.getCount());
          while(cursor.moveToNext()) {
            final SentNotification __entity;
            __entity = __entityCursorConverter_sonyWenaModelsEntityNotificationSentNotification(cursor);
            result.add(__entity);
          }
          return result;
        } finally {
          cursor.close();
        }
      }
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SentNotification>> findByKey(final String notificationKey) {
    // Rows whose isRemoveReserved was stored as 1 are left out, and the newest createDate comes
    // first; a null key yields an empty list for the same reason as in findByInfo.
    final String _sql = "SELECT * FROM SentNotification WHERE notificationKey = ? AND isRemoveReserved = 0 ORDER BY createDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (notificationKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notificationKey);
    }
    return RxRoom.createSingle(new Callable<List<SentNotification>>() {
      public List<SentNotification> call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SentNotification> result = new ArrayList<SentNotification>(cursor.getCount());
          while(cursor.moveToNext()) {
            final SentNotification __entity;
            __entity = __entityCursorConverter_sonyWenaModelsEntityNotificationSentNotification(cursor);
            result.add(__entity);
          }
          return result;
        } finally {
          cursor.close();
        }
      }
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SentNotification>> selectAll() {
    // Ascending createDate, so the oldest row comes first.
    final String _sql = "SELECT * FROM SentNotification ORDER BY createDate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SentNotification>>() {
      public List<SentNotification> call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SentNotification> result = new ArrayList<SentNotification>(cursor.getCount());
          while(cursor.moveToNext()) {
            final SentNotification __entity;
            __entity = __entityCursorConverter_sonyWenaModelsEntityNotificationSentNotification(cursor);
            result.add(__entity);
          }
          return result;
        } finally {
          cursor.close();
        }
      }
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> count() {
    // COUNT(*) always yields exactly one non-null row, so on an empty table this emits 0 instead
    // of reaching the exception below.
    final String _sql = "SELECT COUNT(*) FROM SentNotification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      public Integer call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(cursor.moveToFirst()) {
            if (cursor.isNull(0)) {
              _result = null;
            } else {
              _result = cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          // Reached when the cursor has no row or its first column is NULL; the Single then fails
          // instead of emitting null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          cursor.close();
        }
      }
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> maxId() {
    // Takes the largest id among the rows that share the latest createDate. Rows (id 3, date 100),
    // (id 7, date 200) and (id 5, date 200) give 7. On an empty table MAX returns one NULL row, so
    // the Single fails with EmptyResultSetException.
    final String _sql = "SELECT MAX(wenaNotificationId) FROM SentNotification WHERE createDate = (SELECT MAX(createDate) from SentNotification)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      public Integer call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(cursor.moveToFirst()) {
            if (cursor.isNull(0)) {
              _result = null;
            } else {
              _result = cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          cursor.close();
        }
      }
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Maps only the row the cursor currently points at and never moves the cursor. Column indexes
  // are looked up by name on every call, so column order in the SELECT does not matter; a column
  // absent from the result gives 0, null or false instead of failing.
  private SentNotification __entityCursorConverter_sonyWenaModelsEntityNotificationSentNotification(
      final Cursor cursor) {
    final int _cursorIndexOfWenaNotificationId = cursor.getColumnIndex("wenaNotificationId");
    final int _cursorIndexOfPackageName = cursor.getColumnIndex("packageName");
    final int _cursorIndexOfNotificationKey = cursor.getColumnIndex("notificationKey");
    final int _cursorIndexOfPhoneNotificationId = cursor.getColumnIndex("phoneNotificationId");
    final int _cursorIndexOfGroupId = cursor.getColumnIndex("groupId");
    final int _cursorIndexOfChannelId = cursor.getColumnIndex("channelId");
    final int _cursorIndexOfTimeStamp = cursor.getColumnIndex("timeStamp");
    final int _cursorIndexOfContentHash = cursor.getColumnIndex("contentHash");
    final int _cursorIndexOfIsRemoveReserved = cursor.getColumnIndex("isRemoveReserved");
    final int _cursorIndexOfCreateDate = cursor.getColumnIndex("createDate");
    final int _cursorIndexOfModifiedDate = cursor.getColumnIndex("modifiedDate");

    final int _tmpWenaNotificationId;
    // getColumnIndex returns -1 for a missing column, which is why each field checks it before
    // reading.
    if (_cursorIndexOfWenaNotificationId == -1) {
      _tmpWenaNotificationId = 0;
    } else {
      _tmpWenaNotificationId = cursor.getInt(_cursorIndexOfWenaNotificationId);
    }
    final String _tmpPackageName;
    if (_cursorIndexOfPackageName == -1) {
      _tmpPackageName = null;
    } else {
      _tmpPackageName = cursor.getString(_cursorIndexOfPackageName);
    }
    final String _tmpNotificationKey;
    if (_cursorIndexOfNotificationKey == -1) {
      _tmpNotificationKey = null;
    } else {
      _tmpNotificationKey = cursor.getString(_cursorIndexOfNotificationKey);
    }
    final int _tmpPhoneNotificationId;
    if (_cursorIndexOfPhoneNotificationId == -1) {
      _tmpPhoneNotificationId = 0;
    } else {
      _tmpPhoneNotificationId = cursor.getInt(_cursorIndexOfPhoneNotificationId);
    }
    final String _tmpGroupId;
    if (_cursorIndexOfGroupId == -1) {
      _tmpGroupId = null;
    } else {
      _tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
    }
    final String _tmpChannelId;
    if (_cursorIndexOfChannelId == -1) {
      _tmpChannelId = null;
    } else {
      _tmpChannelId = cursor.getString(_cursorIndexOfChannelId);
    }
    final long _tmpTimeStamp;
    if (_cursorIndexOfTimeStamp == -1) {
      _tmpTimeStamp = 0;
    } else {
      _tmpTimeStamp = cursor.getLong(_cursorIndexOfTimeStamp);
    }
    final String _tmpContentHash;
    if (_cursorIndexOfContentHash == -1) {
      _tmpContentHash = null;
    } else {
      _tmpContentHash = cursor.getString(_cursorIndexOfContentHash);
    }
    final boolean _tmpIsRemoveReserved;
    final int _tmp;
    if (_cursorIndexOfIsRemoveReserved == -1) {
      _tmp = 0;
    } else {
      _tmp = cursor.getInt(_cursorIndexOfIsRemoveReserved);
    }
    // Any nonzero stored value, not just 1, reads back as true.
    _tmpIsRemoveReserved = _tmp != 0;
    final long _tmpCreateDate;
    if (_cursorIndexOfCreateDate == -1) {
      _tmpCreateDate = 0;
    } else {
      _tmpCreateDate = cursor.getLong(_cursorIndexOfCreateDate);
    }
    final long _tmpModifiedDate;
    if (_cursorIndexOfModifiedDate == -1) {
      _tmpModifiedDate = 0;
    } else {
      _tmpModifiedDate = cursor.getLong(_cursorIndexOfModifiedDate);
    }
    // Arguments follow the SentNotification constructor's parameter order, which must be kept in
    // step with the columns read above.
    return new SentNotification(_tmpWenaNotificationId,_tmpPackageName,_tmpNotificationKey,_tmpPhoneNotificationId,_tmpGroupId,_tmpChannelId,_tmpTimeStamp,_tmpContentHash,_tmpIsRemoveReserved,_tmpCreateDate,_tmpModifiedDate);
  }
}
