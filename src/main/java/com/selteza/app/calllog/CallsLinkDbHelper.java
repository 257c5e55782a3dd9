/*
 * Manages the contact_calls_link SQLite database, whose single calls_link table pairs a call ID
 * with a date under an auto-increment key. Every write method opens the writable database, runs
 * one statement and closes it again. queryLinks hands back an open cursor that the caller must
 * close.
 */
package com.selteza.app.calllog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public class CallsLinkDbHelper extends SQLiteOpenHelper{

	public static final String TABLE_NAME = "calls_link";

	/**
	 * Version number for the database
	 */
	protected static final int DATABASE_VERSION = 1;

	/**
	 * Filename for SQLite file
	 */
	protected static final String DATABASE_NAME = "contact_calls_link";
    
	public CallsLinkDbHelper(Context context) {
		this(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	public CallsLinkDbHelper(Context context, String name, CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" ( ")
		        .append(LinkColumns.ID).append(" INTEGER primary key autoincrement, ")
		        .append(LinkColumns.CALL_ID).append(" INTEGER, ")
		        .append(LinkColumns.DATE).append(" INTEGER ")
		        .append(" ) ");
        db.execSQL(sb.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs when the version given to the constructor is above the stored one; every stored
		// link is dropped and the table is recreated empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}
	
	public static class LinkColumns {
		/**
		 * Named _id, the column name Android's CursorAdapter requires for row identity.
		 */
		public static final String ID = "_id";
		public static final String CALL_ID = "call_id";
		public static final String DATE = "date";
	}
	public Cursor queryLinks(String[] columns, String selection,
			String[] selectionArgs, String orderBy, String limit,
			SQLiteDatabase db) {
		// The db argument is replaced here, so the value a caller passes has no effect; the
		// database is left open because the returned cursor reads from it.
		db = getReadableDatabase();
		return db.query(TABLE_NAME, columns, selection, selectionArgs, null, null, orderBy, limit);
	}
	
	public long insertLink(long callId, long date) {
		ContentValues values = new ContentValues();
		values.put(LinkColumns.CALL_ID, callId);
		values.put(LinkColumns.DATE, date);
		SQLiteDatabase database = getWritableDatabase();
		// Returns the new row ID, or -1 if SQLite rejects the insert.
		long rowId = database.insert(TABLE_NAME, null, values);
		database.close();
		return rowId;
	}
	public void deleteLinks(String where, String[] selectionArgs) {
		SQLiteDatabase database = getWritableDatabase();
		// A null where clause deletes every row, the same as deleteAllLinks.
		database.delete(TABLE_NAME, where, selectionArgs);
		database.close();
	}
	
	public void deleteAllLinks() {
		SQLiteDatabase database = getWritableDatabase();
		database.delete(TABLE_NAME, null, null);
		database.close();
	}
	
	public void updateLinks(ContentValues values, String where, String[] selectionArgs) {
		SQLiteDatabase database = getWritableDatabase();
		database.update(TABLE_NAME, values, where, selectionArgs);
		database.close();
	}
}
