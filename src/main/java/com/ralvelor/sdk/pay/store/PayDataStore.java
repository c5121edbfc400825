/*
 * Defines the payment SDK's on-device SQLite schema and opens it through Android's
 * SQLiteOpenHelper. The public table and column constants are the names other code uses in
 * queries, and the private create strings build those names into DDL. The helper calls onCreate
 * once, when the database file is new, to build all eight tables. It calls onUpgrade when the
 * stored schema version is lower than DATABASE_VERSION, and that path drops every table and
 * rebuilds it, so any upgrade leaves every table empty.
 */
package com.ralvelor.sdk.pay.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Constructing the helper does not open the file; the first getReadableDatabase or
 * getWritableDatabase call opens it, and that is when onCreate or onUpgrade runs.
 */
public class PayDataStore extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "nxp.db";
	/**
	 * Raising this number makes every existing install run onUpgrade on its next open, which
	 * deletes all stored cards, certificates, transactions and devices. Changing a column constant
	 * or a create string without raising it leaves existing databases on the old schema.
	 */
	private static final int DATABASE_VERSION = 10;

	/**
	 * These three names are CARD_DATA columns in TABLE_CARD_DATA_CREATE even though they lack the
	 * COLUMN_ prefix.
	 */
	public static final  String CARD_BACKGROUND_COLOR        = "BACKGROUND_COLOR";
	public static final  String CARD_FOREGROUND_COLOR        = "FOREGROUND_COLOR";
	public static final  String CARD_LABLE_COLOR             = "LABLE_COLOR";

	public static final String TABLE_USER_CONFIDENTIAL = "USER_DATA";
	/**
	 * This is the autoincrement integer primary key of both USER_DATA and CARD_DATA; the other
	 * tables have no key column.
	 */
	public static final String COLUMN_ID = "ID";
	public static final String COLUMN_USER_ID = "USER_ID";
	/**
	 * This name is also a column of DEVICES, so renaming it changes both tables.
	 */
	public static final String COLUMN_WALLET_ID = "WALLET_ID";

	public static final String TABLE_CERTS = "CERTS";
	public static final String COLUMN_VISA = "VISA";
	public static final String COLUMN_MDES = "MDES";
	public static final String COLUMN_DEK = "DEK";

	public static final String TABLE_DEVICES = "DEVICES";
	/**
	 * SEID is a column of CARD_DATA, DYN_CERTS and DEVICES, so one rename here touches three
	 * tables.
	 */
	public static final String COLUMN_SEID = "SEID";
	public static final String COLUMN_WEARABLE_ID = "WEARABLE_ID";
	public static final String COLUMN_DEVICE_ROOT = "DEVICE_ROOT";
	public static final String COLUMN_PAYMENT_APP_INSTANCE_ID = "PAYMENT_APP_INSTANCE_ID";

	public static final String TABLE_DYN_CERTS = "DYN_CERTS";
	public static final String COLUMN_INTEGRITY = "INTEGRITY";
	public static final String COLUMN_CONFIDENTIALITY = "CONFIDENTIALITY";

	/**
	 * FABKEY and VALUE are the only two columns of CRS_CERTS.
	 */
	public static final String COLUMN_FABKEY = "FABKEY";
	public static final String COLUMN_VALUE = "VALUE";
	public static final String TABLE_CRS_CERTS = "CRS_CERTS";

	public static final String TABLE_CARD_TRANSACTION_DATA = "CARD_TRANSACTION_DATA";
	public static final String COLUMN_TOKEN_REF_NUM = "TOKEN_REF_NUM";
	public static final String COLUMN_TRANSACTION_ID = "TRANSACTION_ID";
	public static final String COLUMN_TRANSACTION_TYPE = "TRANSACTION_TYPE";
	/**
	 * AMOUNT, TIMESTAMP and every other transaction column are declared VARCHAR, so SQLite keeps
	 * them as text and sorting or comparing them is textual, for example "100" sorts before "9".
	 */
	public static final String COLUMN_AMOUNT = "AMOUNT";
	public static final String COLUMN_CURRENCY_CODE = "CURRENCY_CODE";
	public static final String COLUMN_TRANS_TIMESTAMP = "TIMESTAMP";
	public static final String COLUMN_MERCHANT_NAME = "MERCHANT_NAME";
	public static final String COLUMN_LOCATION = "LOCATION";
	public static final String COLUMN_MERCHANT_TYPE = "MERCHANT_TYPE";
	public static final String COLUMN_AUTH_STATUS = "AUTH_STATUS";

	public static final String TABLE_ASSET_DETAILS = "ASSET_DETAILS";
	/**
	 * ASSET_DETAILS has no key or unique constraint, so inserting the same ASSET_ID twice stores
	 * two rows.
	 */
	public static final String COLUMN_ASSET_ID     = "ASSET_ID";
	public static final String COLUMN_ASSET_TYPE   = "ASSET_TYPE";
	public static final String COLUMN_ASSET_DATA   = "ASSET_DATA";

	public static final String TABLE_CARD_DATA = "CARD_DATA";
	public static final String COLUMN_CARD_STATUS = "CARD_STATUS";
	public static final String COLUMN_CARD_NUM = "CARD_NUM";
	public static final String COLUMN_TOKEN_EXP = "TOKEN_EXP";
	public static final String COLUMN_CARD_HOLDER_NAME = "CARD_HOLDER_NAME";
	public static final String COLUMN_TOKEN_REFERENCE = "TOKEN_REFERENCE";
	/**
	 * The column's actual name is "CARDAID" with no underscore, and that string is what appears in
	 * SQL.
	 */
	public static final String COLUMN_CARD_AID = "CARDAID";
	public static final String COLUMN_CARD_AID2 = "CARDAID2";
	public static final String COLUMN_CARD_FRONT_IMAGE_DATA = "CARD_FRONT_IMAGE_DATA";
	public static final String COLUMN_CARD_REGISTRATION_CODE = "CARD_REGISTRATION_CODE";
	public static final String COLUMN_ISACTIVATED = "ISACTIVATED";

	public static final String COLUMN_TOKEN_NUMBER                        = "TOKEN_NUMBER";
	public static final String COLUMN_CARD_NAME                           = "CARD_NAME";
	public static final String COLUMN_BANK_NAME                           = "BANK_NAME";
	public static final String COLUMN_PNO_TYPE                            = "PNO_TYPE";
	public static final String COLUMN_METADATA_STATUS                     = "METADATA_STATUS";
	public static final String COLUMN_REFRESH_HISTORY                     = "REFRESH_HISTORY";
	public static final String COLUMN_AUTHENTICATION_METHODS              = "AUTHENTICATION_METHODS";
	public static final String COLUMN_SERVICE_URL                         = "SERVICE_URL";
	public static final String COLUMN_SERVICE_EMAIL                       = "SERVICE_EMAIL";
	public static final String COLUMN_SERVICE_PHONE_NUMBER                = "SERVICE_PHONE_NUMBER";
	public static final String COLUMN_PRIVACY_POLICY_URL                  = "PRIVACY_POLICY_URL";
	public static final String COLUMN_TERMS_CONDITIONS_URL                = "TERMS_CONDITIONS_URL";
	public static final String COLUMN_TAC_ASSETID                         = "TAC_ASSETID";
	public static final String COLUMN_CARDBACKGROUNDCOMBINED_ASSETID      = "CARDBACKGROUNDCOMBINED_ASSETID";
	public static final String COLUMN_BRANDLOGO_ASSETID                   = "BRANDLOGO_ASSETID";
	public static final String COLUMN_ISSUERLOGO_ASSETID                  = "ISSUERLOGO_ASSETID";
	public static final String COLUMN_COBRANDLOGO_ASSETID                 = "COBRANDLOGO_ASSETID";
	public static final String COLUMN_CARDBACKGROUND_ASSETID              = "CARDBACKGROUND_ASSETID";
	public static final String COLUMN_ICON_ASSETID                        = "ICON_ASSETID";

	public static final String COLUMN_ISTDSREGISTERED            = "ISTDSREGISTERED";
	public static final String COLUMN_ISDEFAULT                  = "ISDEFAULT";
	public static final String COLUMN_TDS_REG_URL                = "TDS_REG_URL";
	public static final String COLUMN_TDS_TXN_URL                = "TDS_TXN_URL";
	/**
	 * The stored column names are "REG_CODE1" and "REG_CODE2", without the TXN_ prefix the
	 * constants carry.
	 */
	public static final String COLUMN_TXN_REG_CODE1              = "REG_CODE1";
	public static final String COLUMN_TXN_REG_CODE2              = "REG_CODE2";
	public static final String COLUMN_TXN_AUTH_CODE              = "TXN_AUTH_CODE";

	/**
	 * The trailing space is needed because each create string appends the table name directly
	 * after this prefix.
	 */
	public static final String CREATE_TABLE = "create table ";

	// User table
	private final String TABLE_USER_DATA_CREATE =
			CREATE_TABLE + TABLE_USER_CONFIDENTIAL + "(" + COLUMN_ID
					+ " integer primary key autoincrement, " + COLUMN_USER_ID + " VARCHAR, "
					+ COLUMN_WALLET_ID + " VARCHAR);";

	// Card table
	private final String TABLE_CARD_DATA_CREATE =
			CREATE_TABLE + TABLE_CARD_DATA + "(" + COLUMN_ID
					+ " integer primary key autoincrement, " + COLUMN_CARD_NUM + " VARCHAR, "
					+ COLUMN_TOKEN_EXP + " VARCHAR, " + COLUMN_CARD_HOLDER_NAME + " VARCHAR, "
					+ COLUMN_TOKEN_REFERENCE + " VARCHAR, " + COLUMN_CARD_STATUS + " VARCHAR, "
					+ COLUMN_CARD_AID + " VARCHAR, " + COLUMN_CARD_AID2 + " VARCHAR, "
					+ COLUMN_SEID + " VARCHAR, " + COLUMN_CARD_REGISTRATION_CODE + " VARCHAR, "
					+ COLUMN_CARD_FRONT_IMAGE_DATA + " VARCHAR, " + COLUMN_ISACTIVATED + " VARCHAR, "
					+ CARD_BACKGROUND_COLOR + " VARCHAR, " + CARD_FOREGROUND_COLOR + " VARCHAR, " + CARD_LABLE_COLOR + " VARCHAR, "
					+ COLUMN_PNO_TYPE + " VARCHAR, " + COLUMN_CARD_NAME + " VARCHAR, " + COLUMN_BANK_NAME + " VARCHAR, "
					+ COLUMN_TOKEN_NUMBER + " VARCHAR, " + COLUMN_AUTHENTICATION_METHODS + " VARCHAR, "
					+ COLUMN_TDS_REG_URL + " VARCHAR, " + COLUMN_TDS_TXN_URL + " VARCHAR, "
					+ COLUMN_TXN_AUTH_CODE + " VARCHAR, " + COLUMN_ISTDSREGISTERED + " VARCHAR, "
					+ COLUMN_ISDEFAULT + " VARCHAR, " + COLUMN_TXN_REG_CODE1 + " VARCHAR, "
					+ COLUMN_TXN_REG_CODE2 + " VARCHAR, " + COLUMN_SERVICE_URL + " VARCHAR, "
					+ COLUMN_SERVICE_EMAIL + " VARCHAR, " + COLUMN_SERVICE_PHONE_NUMBER + " VARCHAR, "
					+ COLUMN_PRIVACY_POLICY_URL + " VARCHAR, " + COLUMN_TAC_ASSETID + " VARCHAR, "
					+ COLUMN_CARDBACKGROUNDCOMBINED_ASSETID + " VARCHAR, "
					+ COLUMN_REFRESH_HISTORY + " VARCHAR, " + COLUMN_METADATA_STATUS + " VARCHAR, "
					+ COLUMN_BRANDLOGO_ASSETID + " VARCHAR, "
					+ COLUMN_ISSUERLOGO_ASSETID + " VARCHAR, "
					+ COLUMN_COBRANDLOGO_ASSETID + " VARCHAR, "
					+ COLUMN_CARDBACKGROUND_ASSETID + " VARCHAR, "
					+ COLUMN_ICON_ASSETID + " VARCHAR, "
					+ COLUMN_TERMS_CONDITIONS_URL + " VARCHAR);";

	// Certificate table
	private final String TABLE_CERTS_CREATE =
			CREATE_TABLE + TABLE_CERTS + "(" + COLUMN_VISA + " VARCHAR, "
					+ COLUMN_MDES + " VARCHAR, " + COLUMN_DEK + " VARCHAR);";

	// Asset details table
	private final String TABLE_ASSET_DETAILS_CREATE =
			CREATE_TABLE + TABLE_ASSET_DETAILS + "(" + COLUMN_ASSET_TYPE + " VARCHAR, "
					+ COLUMN_ASSET_ID + " VARCHAR, " + COLUMN_ASSET_DATA + " VARCHAR);";

	// Dynamic Certificate table
	private final String TABLE_DYN_CERTS_CREATE =
			CREATE_TABLE + TABLE_DYN_CERTS + "(" + COLUMN_INTEGRITY + " VARCHAR, "
					+ COLUMN_CONFIDENTIALITY + " VARCHAR, " + COLUMN_DEVICE_ROOT + " VARCHAR, "
					+ COLUMN_SEID + " VARCHAR);";

	// CRS Certificate Table
	private final String TABLE_CRS_CERTS_CREATE =
			CREATE_TABLE + TABLE_CRS_CERTS + "(" + COLUMN_FABKEY + " VARCHAR, "
					+ COLUMN_VALUE + " VARCHAR);";

	// Card Transaction Data table
	private final String TABLE_CARD_TRANSACTION_DATA_CREATE =
			CREATE_TABLE + TABLE_CARD_TRANSACTION_DATA + "(" + COLUMN_TOKEN_REF_NUM + " VARCHAR, "
					+ COLUMN_TRANSACTION_ID + " VARCHAR, " + COLUMN_TRANSACTION_TYPE + " VARCHAR, "
					+ COLUMN_AMOUNT + " VARCHAR, " + COLUMN_CURRENCY_CODE + " VARCHAR, "
					+ COLUMN_AUTH_STATUS + " VARCHAR, " + COLUMN_TRANS_TIMESTAMP + " VARCHAR, "
					+ COLUMN_MERCHANT_NAME + " VARCHAR, " + COLUMN_LOCATION + " VARCHAR, "
					+ COLUMN_MERCHANT_TYPE + " VARCHAR);";

	// Devices table
	private final String TABLE_DEVICES_CREATE =
			CREATE_TABLE + TABLE_DEVICES + "(" + COLUMN_WALLET_ID + " VARCHAR, "
					+ COLUMN_SEID + " VARCHAR, " + COLUMN_PAYMENT_APP_INSTANCE_ID + " VARCHAR);";

	/**
	 * Passing null for the cursor factory makes SQLite use its default cursors.
	 */
	public PayDataStore(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// These statements run against a database with none of these tables, either new or just
		// emptied by onUpgrade. No table references another, so their order does not matter.
		database.execSQL(TABLE_CARD_DATA_CREATE);
		database.execSQL(TABLE_USER_DATA_CREATE);
		database.execSQL(TABLE_ASSET_DETAILS_CREATE);
		database.execSQL(TABLE_CERTS_CREATE);
		database.execSQL(TABLE_DYN_CERTS_CREATE);
		database.execSQL(TABLE_CRS_CERTS_CREATE);
		database.execSQL(TABLE_CARD_TRANSACTION_DATA_CREATE);
		database.execSQL(TABLE_DEVICES_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// IF EXISTS lets the upgrade succeed when a table is absent from the old database. This
		// list must name every table that onCreate builds, because a table left out would still
		// exist and its create table statement would then fail on the taken name.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CARD_DATA);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_CONFIDENTIAL);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ASSET_DETAILS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CERTS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DYN_CERTS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CRS_CERTS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CARD_TRANSACTION_DATA);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEVICES);
		// Rebuilding from scratch ignores oldVersion and newVersion, so every upgrade, from any
		// older version, ends with empty tables on the current schema.
		onCreate(db);

	}
}
