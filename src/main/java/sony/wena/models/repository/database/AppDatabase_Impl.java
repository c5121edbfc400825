/*
 * Room's implementation of AppDatabase, written in the form of the hand-made DAO _Impl classes.
 * createAllTables creates every table at version 5 as the migrations leave them, Room's open
 * helper runs those migrations for older files, the invalidation tracker watches every table for
 * the LiveData queries, and each DAO is built once on first use.
 */
package sony.wena.models.repository.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Builds the SQLite open helper and invalidation tracker for AppDatabase and hands out its DAOs.
 * TABLES is the one list of table names that creating, dropping, clearing and change tracking all
 * read, so a table added there is covered by each of them. RoomOpenHelper calls back into the
 * delegate built in createOpenHelper to create, drop, migrate and open the file, and onOpen stores
 * the database before the tracker is set up on it. Each DAO getter caches its instance in a
 * volatile field.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Schema version handed to the delegate; RoomOpenHelper compares it with the version stored in
    // the file to choose between creating, migrating and simply opening.
    private static final int VERSION = 5;

    // Written into room_master_table on create and passed as both expected hashes to
    // RoomOpenHelper, which checks it against the stored value when a file is opened, so changing
    // this string makes existing files fail that check.
    private static final String IDENTITY_HASH = "wena-database-v5";

    // Order matters: createAllTables gives only the first eight entries the shared date, encrypted
    // and iv layout, so a new encrypted daily table must go before SentNotification, and any other
    // kind of table after the eighth entry.
    private static final String[] TABLES = {
            "EncryptedOneDayHeartRate", "EncryptedOneDaySteps", "EncryptedOneDayCalories",
            "EncryptedOneDayBehavior", "EncryptedOneDayStress", "EncryptedOneDayBodyEnergy",
            "EncryptedOneDayVo2Max", "EncryptedOneDayNotifications",
            "SentNotification", "WenaDevice", "DeviceHeadSettings"
    };

    // Volatile so that a thread which sees a non-null DAO in the unlocked first check also sees it
    // fully constructed; the other ten fields follow the same rule.
    private volatile EncryptedHeartRateDao _encryptedHeartRateDao;
    private volatile EncryptedStepsDao _encryptedStepsDao;
    private volatile EncryptedCaloriesDao _encryptedCaloriesDao;
    private volatile EncryptedBehaviorDao _encryptedBehaviorDao;
    private volatile EncryptedStressDao _encryptedStressDao;
    private volatile EncryptedBodyEnergyDao _encryptedBodyEnergyDao;
    private volatile EncryptedVo2MaxDao _encryptedVo2MaxDao;
    private volatile EncryptedNotificationsDao _encryptedNotificationsDao;
    private volatile SentNotificationDao _sentNotificationDao;
    private volatile WenaDeviceDao _wenaDeviceDao;
    private volatile HeadSettingsDao _headSettingsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each of these eight tables keeps one row per date; for example TABLES[5] becomes
                // EncryptedOneDayBodyEnergy with date as its primary key, which the body energy
                // DAO's INSERT OR REPLACE relies on to overwrite a day.
                for (int i = 0; i < 8; i++) {
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `" + TABLES[i] + "` (`date` INTEGER NOT NULL, `encrypted` TEXT NOT NULL, `iv` TEXT NOT NULL, PRIMARY KEY(`date`))");
                }
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SentNotification` (`wenaNotificationId` INTEGER PRIMARY KEY NOT NULL, `packageName` TEXT, `phoneNotificationId` INTEGER NOT NULL, `groupId` TEXT, `channelId` TEXT, `timeStamp` INTEGER NOT NULL, `contentHash` TEXT, `isRemoveReserved` INTEGER NOT NULL DEFAULT(0), `createDate` INTEGER NOT NULL, `modifiedDate` INTEGER NOT NULL, `notificationKey` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WenaDevice` (`bluetoothDevice` TEXT NOT NULL, `bluetoothName` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, `isTutorialCompleted` INTEGER NOT NULL, `deviceSpecificInfo` TEXT, PRIMARY KEY(`bluetoothDevice`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceHeadSettings` (`bluetoothDevice` TEXT NOT NULL, `headSettings` TEXT NOT NULL, PRIMARY KEY(`bluetoothDevice`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE keeps a single row at the fixed id, so running create again on an
                // existing master table updates the hash instead of failing.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops every name in TABLES but leaves room_master_table, and callbacks hear
                // onDestructiveMigration only after all the drops have run.
                for (String table : TABLES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored first so the database is in place before the tracker is initialised on it
                // and before any callback runs.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table here has an FTS shadow table or a view; only names
        // in TABLES can be observed, so a LiveData query on any other table would never rerun.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the configuration allows main-thread queries, since this
        // deletes every table and may vacuum the file.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All the deletes share one transaction, so a failure part way through leaves every
            // table as it was.
            super.beginTransaction();
            for (String table : TABLES) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, after the transaction has ended, even when a delete failed; the
            // checkpoint moves write-ahead log pages into the main file before VACUUM rebuilds it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when the caller still holds an outer
            // transaction the rows are gone but the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public EncryptedHeartRateDao encryptedHeartRate() {
        // The unlocked check skips synchronization once the DAO exists; the second check under the
        // lock stops two threads that both saw null from building two instances.
        if (_encryptedHeartRateDao == null) {
            synchronized (this) {
                if (_encryptedHeartRateDao == null) {
                    _encryptedHeartRateDao = new EncryptedHeartRateDao_Impl(this);
                }
            }
        }
        return _encryptedHeartRateDao;
    }

    @Override
    public EncryptedStepsDao encryptedSteps() {
        if (_encryptedStepsDao == null) {
            synchronized (this) {
                if (_encryptedStepsDao == null) {
                    _encryptedStepsDao = new EncryptedStepsDao_Impl(this);
                }
            }
        }
        return _encryptedStepsDao;
    }

    @Override
    public EncryptedCaloriesDao encryptedCalories() {
        if (_encryptedCaloriesDao == null) {
            synchronized (this) {
                if (_encryptedCaloriesDao == null) {
                    _encryptedCaloriesDao = new EncryptedCaloriesDao_Impl(this);
                }
            }
        }
        return _encryptedCaloriesDao;
    }

    @Override
    public EncryptedBehaviorDao encryptedBehavior() {
        if (_encryptedBehaviorDao == null) {
            synchronized (this) {
                if (_encryptedBehaviorDao == null) {
                    _encryptedBehaviorDao = new EncryptedBehaviorDao_Impl(this);
                }
            }
        }
        return _encryptedBehaviorDao;
    }

    @Override
    public EncryptedStressDao encryptedStress() {
        if (_encryptedStressDao == null) {
            synchronized (this) {
                if (_encryptedStressDao == null) {
                    _encryptedStressDao = new EncryptedStressDao_Impl(this);
                }
            }
        }
        return _encryptedStressDao;
    }

    @Override
    public EncryptedBodyEnergyDao encryptedBodyEnergy() {
        // Caching matters here: EncryptedBodyEnergyDao_Impl builds its insertion adapter and
        // pooled delete statements in its constructor, so one instance per database means one pool
        // of each.
        if (_encryptedBodyEnergyDao == null) {
            synchronized (this) {
                if (_encryptedBodyEnergyDao == null) {
                    _encryptedBodyEnergyDao = new EncryptedBodyEnergyDao_Impl(this);
                }
            }
        }
        return _encryptedBodyEnergyDao;
    }

    @Override
    public EncryptedVo2MaxDao encryptedVo2Max() {
        if (_encryptedVo2MaxDao == null) {
            synchronized (this) {
                if (_encryptedVo2MaxDao == null) {
                    _encryptedVo2MaxDao = new EncryptedVo2MaxDao_Impl(this);
                }
            }
        }
        return _encryptedVo2MaxDao;
    }

    @Override
    public EncryptedNotificationsDao encryptedNotifications() {
        if (_encryptedNotificationsDao == null) {
            synchronized (this) {
                if (_encryptedNotificationsDao == null) {
                    _encryptedNotificationsDao = new EncryptedNotificationsDao_Impl(this);
                }
            }
        }
        return _encryptedNotificationsDao;
    }

    @Override
    public SentNotificationDao sentNotification() {
        if (_sentNotificationDao == null) {
            synchronized (this) {
                if (_sentNotificationDao == null) {
                    _sentNotificationDao = new SentNotificationDao_Impl(this);
                }
            }
        }
        return _sentNotificationDao;
    }

    @Override
    public WenaDeviceDao wenaDevice() {
        if (_wenaDeviceDao == null) {
            synchronized (this) {
                if (_wenaDeviceDao == null) {
                    _wenaDeviceDao = new WenaDeviceDao_Impl(this);
                }
            }
        }
        return _wenaDeviceDao;
    }

    @Override
    public HeadSettingsDao headSettings() {
        if (_headSettingsDao == null) {
            synchronized (this) {
                if (_headSettingsDao == null) {
                    _headSettingsDao = new HeadSettingsDao_Impl(this);
                }
            }
        }
        return _headSettingsDao;
    }
}
