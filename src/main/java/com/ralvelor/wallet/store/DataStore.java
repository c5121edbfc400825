/*
 * Defines the SQLite schema of the wallet database. It has a user table with wallet id, login and
 * notify-activity columns, a notification table, and a table of notify-activity entries, each
 * keyed by an autoincrement ID. SQLiteOpenHelper calls onCreate the first time the database is
 * opened and onUpgrade when the stored version is below DATABASE_VERSION. The upgrade drops and
 * recreates every table, so it discards all stored rows. The public name constants are what
 * DataStoreHelper builds its queries from.
 */
package com.ralvelor.wallet.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database Management Class
 */
public class DataStore extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME    = "wallet.db";
    /**
     * Raising this number makes existing installs run onUpgrade on next open, which empties all
     * three tables.
     */
    private static final int    DATABASE_VERSION = 2;

    // ============= Table USER_DATA ===================
    public static final String TABLE_USER_CONFIDENTIAL = "USER_DATA";

    /**
     * Primary key of all three tables. getNotificationData orders by it descending, so the newest
     * notification comes first.
     */
    public static final String COLUMN_ID = "ID";

    public static final String COLUMN_WALLET_ID = "WALLET_ID";
    public static final String COLUMN_LOGIN = "LOGIN";
    /**
     * Used both in the user table and as the only data column of the navigation table.
     */
    public static final String COLUMN_NOTIFY_ACTIVITY = "NOTIFY_ACTIVITY";
    /**
     * Every data column is VARCHAR, giving text affinity. The login column holds the string
     * produced by KeyStoreUtil, either Base64 ciphertext or the plain "0".
     */
    private final String       TABLE_USER_DATA_CREATE     =
        "create table " + TABLE_USER_CONFIDENTIAL + "(" + COLUMN_ID +
        " integer primary key autoincrement, " + COLUMN_WALLET_ID + " VARCHAR, "
        + COLUMN_LOGIN + " VARCHAR, " + COLUMN_NOTIFY_ACTIVITY + " VARCHAR" + ");";

    // ============= Table NOTIFICATION DATA ===================

    public static final String TABLE_NOTIFICATION_DATA = "NOTIFICATION_DATA";

    public static final String COLUMN_IMAGE_URL = "IMAGE_URL";
    public static final String COLUMN_NOTIFICATION_HEADER = "NOTIFICATION_HEADER";
    public static final String COLUMN_NOTIFICATION_DETAILS = "NOTIFICATION_DETAILS";
    /**
     * The SQL column name differs from the constant's name. updateNotificationCheckedStatus
     * matches rows on this column.
     */
    public static final String COLUMN_NOTIFICATION_TIME       = "NOTIFICATION_DATE_TIME";
    public static final String COLUMN_CHECKED_STATUS       = "CHECKED_STATUS";
    public static final String COLUMN_TIMESTAMP       = "NOTIFICATION_TIMESTAMP";
    public static final String COLUMN_TYPE       = "TYPE";

    /**
     * The trailing space lets the table name be appended directly.
     */
    public static final String CREATE_TABLE       = "create table ";

    private final String TABLE_NOTIFICATION_DATA_CREATE   =
        CREATE_TABLE + TABLE_NOTIFICATION_DATA + "(" + COLUMN_ID
            + " integer primary key autoincrement, "
            + COLUMN_IMAGE_URL + " VARCHAR, "
            + COLUMN_NOTIFICATION_HEADER + " VARCHAR, "
            + COLUMN_NOTIFICATION_DETAILS + " VARCHAR, "
            + COLUMN_NOTIFICATION_TIME       + " VARCHAR, "
            + COLUMN_CHECKED_STATUS       + " VARCHAR, "
            + COLUMN_TIMESTAMP       + " VARCHAR, "
            + COLUMN_TYPE       + " VARCHAR"
            + ");";

    // ============= Table NOTIFY_ACTIVITY_NAVIGATION ===================
    public static final String TABLE_NOTIFICATION_ACTIVITY_NAVIGATION = "NOTIFY_ACTIVITY_NAVIGATION";

    private final String TABLE_NOTIFICATION_ACTIVITY_NAVIGATION_CREATE  = CREATE_TABLE
        + TABLE_NOTIFICATION_ACTIVITY_NAVIGATION + "(" + COLUMN_ID + " integer primary key autoincrement, "
        + COLUMN_NOTIFY_ACTIVITY + " VARCHAR" +
        ");";

    public DataStore(Context context)
    {
        // A null factory means the default cursor factory is used. The file is created or upgraded
        // on the first getWritableDatabase call, not in this constructor.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database)
    {
        // SQLiteOpenHelper runs onCreate inside a transaction, so if one statement fails, none of
        // the three tables is kept.
        database.execSQL(TABLE_USER_DATA_CREATE);
        database.execSQL(TABLE_NOTIFICATION_DATA_CREATE);
        database.execSQL(TABLE_NOTIFICATION_ACTIVITY_NAVIGATION_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // IF EXISTS lets this run even when a table is missing. onCreate then builds the current
        // schema whatever oldVersion was.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_CONFIDENTIAL);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION_DATA);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION_ACTIVITY_NAVIGATION);
        onCreate(sqLiteDatabase);
    }
}
