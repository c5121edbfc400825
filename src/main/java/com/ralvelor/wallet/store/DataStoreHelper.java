/*
 * Wraps the wallet database with one method per query over the user, notification and navigation
 * tables. Each method opens a writable connection, runs its statements and closes the connection
 * before returning, so nothing stays open between calls. Only the login value goes through
 * KeyStoreUtil: updateData encrypts it and getLoginStatus decrypts it. The constructor makes sure
 * the keystore key exists before any of this runs.
 */
package com.ralvelor.wallet.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.ralvelor.sdk.common.logger.Logger;
import com.ralvelor.wallet.payment.model.NotificationModel;
import com.ralvelor.wallet.security.KeyStoreUtil;

import java.util.ArrayList;

public class DataStoreHelper {
    private static Logger logger = Logger.getNewLogger(DataStoreHelper.class.getName());
    public static String KEY_DEFAULT_VALUE = "0";
    /**
     * The login status values. NOT_LOGGED_IN equals KEY_DEFAULT_VALUE, so a row just written by
     * insertWalletId reads as not logged in.
     */
    public static String NOT_LOGGED_IN       = "0";
    /**
     * Compared with updateData's column argument. It has the same text as DataStore.COLUMN_LOGIN.
     */
    public static String KEY_LOGIN = "LOGIN";
    public static String LOGGED_IN = "1";

    /**
     * Reassigned by every open call.
     */
    private SQLiteDatabase database;
    private DataStore dbHelper;
    private KeyStoreUtil keyStoreUtil;
    private Context context;

    public DataStoreHelper(Context context) {
        this.context = context;
        dbHelper = new DataStore(this.context);
        initKeyStore();
    }

    private void initKeyStore()
    {
        keyStoreUtil = new KeyStoreUtil(context);
        // createKey does nothing when the key already exists, so every helper instance shares one
        // key.
        keyStoreUtil.createKey();
    }

    private void open() {
        // The first call creates the file, or upgrades it through DataStore.
        database = dbHelper.getWritableDatabase();
    }

    private void close() {
        // Closing the helper also closes the database it opened. The isOpen check keeps
        // database.close from running on an already closed handle.
        dbHelper.close();
        if(database.isOpen()) {
            database.close();
        }
    }

    /**
     * Appends a user row with login set to KEY_DEFAULT_VALUE and the notify-activity column left
     * NULL.
     */
    public void insertWalletId(String walletenID) {
        String insertQuery = "insert into " + DataStore.TABLE_USER_CONFIDENTIAL + "("
            + DataStore.COLUMN_WALLET_ID + ", " + DataStore.COLUMN_LOGIN
            + ")values(?, ?)";
        open();
        SQLiteStatement statement = database.compileStatement(insertQuery);
        statement.bindString(1, walletenID);
        statement.bindString(2, KEY_DEFAULT_VALUE);
        statement.executeInsert();
        statement.close();
        close();
    }

    public void deleteUserData() {
        String deleteQuery = "delete from " + DataStore.TABLE_USER_CONFIDENTIAL;
        open();
        SQLiteStatement statement = database.compileStatement(deleteQuery);
        statement.executeUpdateDelete();
        statement.close();
        close();
    }

    public void updateData(String status, String column, String walletID) {
        String updateQuery = null;
        open();
        // Encryption happens before the column check. "0" or an empty status is left as is, and
        // any other value gives a different ciphertext on each call because the IV is random.
        status = keyStoreUtil.encryptData(status);

        // Only the login column is handled. Any other column name leaves updateQuery null, and the
        // method just opens and closes the database.
        if (KEY_LOGIN.equals(column))
        {
            updateQuery = "UPDATE "+ DataStore.TABLE_USER_CONFIDENTIAL+ " SET "
                + DataStore.COLUMN_LOGIN + " = ? where "
                + DataStore.COLUMN_WALLET_ID + " = ?";
        }
        SQLiteStatement statement = null;
        if (updateQuery != null) {
            statement = database.compileStatement(updateQuery);
        }
        if (statement != null) {
            statement.bindString(1, status);
            statement.bindString(2, walletID);
            statement.executeInsert();
            statement.close();
        }
        close();
    }

    /**
     * Returns "" when the table is empty. With several rows, it returns whichever one SQLite
     * yields first.
     */
    public String getWalletId() {
        String columnWalletId = "";
        open();
        String query = "SELECT "+ DataStore.COLUMN_WALLET_ID + " FROM "
            + DataStore.TABLE_USER_CONFIDENTIAL;
        Cursor cursor = database.rawQuery(query, null);
        // Move to first row
        if (cursor.moveToFirst()) {
            columnWalletId = cursor.getString(0);
        }
        cursor.close();
        close();
        return columnWalletId;
    }

    public String getLoginStatus(String walletID) {
        String columnName = DataStore.COLUMN_LOGIN;
        String columnValue = "";
        open();
        String query = "SELECT " + columnName + " FROM "
            + DataStore.TABLE_USER_CONFIDENTIAL + " WHERE "
            + DataStore.COLUMN_WALLET_ID + " = ?";
        // The wallet id is bound as a query argument, not concatenated into the SQL.
        Cursor cursor = database.rawQuery(query, new String[]{walletID});
        // Move to first row
        if (cursor.moveToFirst()) {
            columnValue = cursor.getString(0);
        }
        cursor.close();
        close();
        // If no row matched, columnValue is still "", and decryptData returns it unchanged. A
        // value that fails to decrypt comes back as null.
        columnValue = keyStoreUtil.decryptData(columnValue);
        return columnValue;
    }

    /**
     * Number of user rows. It is 0 before any insertWalletId and after deleteUserData.
     */
    public int dataAvailability() {
        int columnValue;
        open();
        String query = "SELECT * FROM " + DataStore.TABLE_USER_CONFIDENTIAL;
        Cursor cursor = database.rawQuery(query, null);
        columnValue = cursor.getCount();
        cursor.close();
        close();
        return columnValue;
    }

    /** Notification Related Operations*/

    public void insertNotificationData(String imageUrl,String notificationHeader,String notificationDetails,
                                       String notificationTime,String checkedStatus, String timestamp, String type) throws SQLiteException
    {
        // bindString rejects null with IllegalArgumentException, so all seven arguments must be
        // non-null.
        String insertQuery = "insert into " + DataStore.TABLE_NOTIFICATION_DATA + "("
            + DataStore.COLUMN_IMAGE_URL+ ", " + DataStore.COLUMN_NOTIFICATION_HEADER
            + ", " + DataStore.COLUMN_NOTIFICATION_DETAILS
            + ","+DataStore.COLUMN_NOTIFICATION_TIME+ ","+DataStore.COLUMN_CHECKED_STATUS
            + ", "+DataStore.COLUMN_TIMESTAMP+ ", "+DataStore.COLUMN_TYPE+")values(?, ?, ?, ?, ?, ?, ?)";
        open();
        SQLiteStatement statement = database.compileStatement(insertQuery);
        statement.bindString(1, imageUrl);
        statement.bindString(2, notificationHeader);
        statement.bindString(3, notificationDetails);
        statement.bindString(4, notificationTime);
        statement.bindString(5, checkedStatus);
        statement.bindString(6, timestamp);
        statement.bindString(7, type);
        statement.executeInsert();
        statement.close();
        close();
    }

    public void insertNotificationData(String imageUrl,String notificationHeader,String notificationDetails,
                                       String notificationTime,String checkedStatus, String type) throws SQLiteException
    {
        // This overload leaves the timestamp column NULL, so getNotificationData returns a null
        // timestamp for such rows.
        String insertQuery = "insert into " + DataStore.TABLE_NOTIFICATION_DATA + "("
            + DataStore.COLUMN_IMAGE_URL+ ", " + DataStore.COLUMN_NOTIFICATION_HEADER
            + ", " + DataStore.COLUMN_NOTIFICATION_DETAILS
            + ","+DataStore.COLUMN_NOTIFICATION_TIME+ ","+DataStore.COLUMN_CHECKED_STATUS
            +", "+DataStore.COLUMN_TYPE+")values(?, ?, ?, ?, ?, ?)";
        open();
        SQLiteStatement statement = database.compileStatement(insertQuery);
        statement.bindString(1, imageUrl);
        statement.bindString(2, notificationHeader);
        statement.bindString(3, notificationDetails);
        statement.bindString(4, notificationTime);
        statement.bindString(5, checkedStatus);
        statement.bindString(6, type);
        statement.executeInsert();
        statement.close();
        close();
    }

    public ArrayList<NotificationModel> getNotificationData()
    {
        ArrayList<NotificationModel> notificationDataList = new ArrayList<>();
        open();
        // The table and ID names are written literally here. SQLite matches "id" to the ID column
        // regardless of case.
        String query = "select * from NOTIFICATION_DATA order by id desc";
        Cursor cursor = database.rawQuery(query,null);
        if (cursor.moveToFirst())
        {
            while (!cursor.isAfterLast())
            {
                NotificationModel notificationDataModel = new NotificationModel();
                // Columns are found by name, so the column order of "select *" does not matter.
                notificationDataModel.setImageUrl(cursor.getString(cursor.getColumnIndex(DataStore.COLUMN_IMAGE_URL)));
                notificationDataModel.setNotificationHeader(cursor.getString(cursor.getColumnIndex(DataStore.COLUMN_NOTIFICATION_HEADER)));
                notificationDataModel.setNotificationDetails(cursor.getString(cursor.getColumnIndex(DataStore.COLUMN_NOTIFICATION_DETAILS)));
                notificationDataModel.setNotificationTime(cursor.getString(cursor.getColumnIndex(DataStore.COLUMN_NOTIFICATION_TIME)));
                notificationDataModel.setNotificationCheckedStatus(cursor.getString(cursor.getColumnIndex(DataStore.COLUMN_CHECKED_STATUS)));
                notificationDataModel.setNotificationTimestamp(cursor.getString((cursor.getColumnIndex(DataStore.COLUMN_TIMESTAMP))));
                notificationDataModel.setNotificationType(cursor.getString((cursor.getColumnIndex(DataStore.COLUMN_TYPE))));
                notificationDataList.add(notificationDataModel);
                cursor.moveToNext();}
        }
        cursor.close();
        close();
        return notificationDataList;
    }

    public void updateNotificationCheckedStatus(String timestampID,String checkedStatus)
    {
        // The row is matched on the notification time column, not on the timestamp column, and
        // every row sharing that time value is updated.
        String updateQuery =    "UPDATE "+ DataStore.TABLE_NOTIFICATION_DATA+ " SET "
            + DataStore.COLUMN_CHECKED_STATUS + " = ? where "
            + DataStore.COLUMN_NOTIFICATION_TIME + " = ?";
        open();
        SQLiteStatement statement = database.compileStatement(updateQuery);
        statement.bindString(1, checkedStatus);
        statement.bindString(2, timestampID);
        statement.executeInsert();
        statement.close();
        close();
    }

    public void insertNotificationActivityNavigationData(String activity) throws SQLiteException
    {
        String insertQuery = "insert into " + DataStore.TABLE_NOTIFICATION_ACTIVITY_NAVIGATION + " ("
            + DataStore.COLUMN_NOTIFY_ACTIVITY + ") values (?)";
        open();
        SQLiteStatement statement = database.compileStatement(insertQuery);
        // bindString rejects a null activity with IllegalArgumentException.
        statement.bindString(1, activity);
        statement.executeInsert();
        statement.close();
        close();
    }

    public void deleteNotificationActivityNavigationData() {
        String deleteQuery = "delete from " + DataStore.TABLE_NOTIFICATION_ACTIVITY_NAVIGATION;
        open();
        SQLiteStatement statement = database.compileStatement(deleteQuery);
        statement.executeUpdateDelete();
        statement.close();
        close();
    }

    public void deleteNotificationData() {
        // Clears notifications only, and leaves navigation entries in place.
        String deleteQuery = "delete from " + DataStore.TABLE_NOTIFICATION_DATA;
        open();
        SQLiteStatement statement = database.compileStatement(deleteQuery);
        statement.executeUpdateDelete();
        statement.close();
        close();
    }

    /**
     * Clears both the notification and navigation tables on one connection, one statement after
     * the other.
     */
    public void deleteNotifications() {
        String deleteQuery = "delete from " + DataStore.TABLE_NOTIFICATION_DATA;
        open();
        SQLiteStatement statement = database.compileStatement(deleteQuery);
        statement.executeUpdateDelete();
        statement.close();
        deleteQuery = "delete from " + DataStore.TABLE_NOTIFICATION_ACTIVITY_NAVIGATION;
        statement = database.compileStatement(deleteQuery);
        statement.executeUpdateDelete();
        statement.close();
        close();
    }
}
