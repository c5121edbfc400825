/*
 * Creates and versions the SDK's SQLite database file, building three tables from the statements
 * that each table class supplies.
 */
package com.ralvelor.sdk.mifare.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MifareDataStore extends SQLiteOpenHelper implements MifareDbTables{

	
	private static final String DATABASE_NAME = "mifaresdk.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing file instead of
	 * onCreate.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DROP_TABLE = "DROP TABLE IF EXISTS ";
	public MifareDataStore(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
			
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Method used to create new Table
		
		db.execSQL(TableMifareService.createTable());
		db.execSQL(TablePresentationData.createTable());
		db.execSQL(TableLSMetaData.createTable());
	}

	/**
	 * Drops each table by its TABLE_NAME, then calls onCreate to build
	 * the three tables again in the same order.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Method used to upgrade Tables
		
		db.execSQL(DROP_TABLE + TableMifareService.TABLE_NAME);
		db.execSQL(DROP_TABLE + TablePresentationData.TABLE_NAME);
		db.execSQL(DROP_TABLE + TableLSMetaData.TABLE_NAME);
		onCreate(db);
	}
}
