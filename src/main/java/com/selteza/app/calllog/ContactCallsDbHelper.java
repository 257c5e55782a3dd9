/*
 * Manages the contact_calls SQLite database, which holds call records in one calls table: name,
 * number, call type, date, duration and five generic TEXT columns, data1 to data5. CallColumns
 * supplies the column names both here and to other code, such as CallUtils, which also uses its
 * _id to read the system call log. Reads return open cursors for the caller to close. Each write
 * opens the writable database, runs one statement and closes it.
 */
package com.selteza.app.calllog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 通话记录数据库操作
 */
public class ContactCallsDbHelper extends SQLiteOpenHelper {

	
	public static final String TABLE_NAME = "calls";

	/**
	 * Version number for the database
	 */
	protected static final int DATABASE_VERSION = 1;

	/**
	 * Filename for SQLite file
	 */
	protected static final String DATABASE_NAME = "contact_calls";

	
	public ContactCallsDbHelper(Context context) {
		this(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	public ContactCallsDbHelper(Context context, String name, CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		// Column names and types here must stay in step with CallColumns; the autoincrement key
		// keeps IDs rising and never reuses them, which queryCallsOrdered relies on.
		sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" ( ")
		.append(CallColumns.ID).append(" INTEGER primary key autoincrement, ")
		.append(CallColumns.NAME).append(" TEXT, ")
		.append(CallColumns.NUMBER).append(" TEXT, ")
		.append(CallColumns.TYPE).append(" INTEGER, ")
		.append(CallColumns.DATE).append(" INTEGER, ")
		.append(CallColumns.DURATION).append(" INTEGER, ")
		.append(CallColumns.DATA1).append(" TEXT, ")
		.append(CallColumns.DATA2).append(" TEXT, ")
		.append(CallColumns.DATA3).append(" TEXT, ")
		.append(CallColumns.DATA4).append(" TEXT, ")
		.append(CallColumns.DATA5).append(" TEXT ")
		.append(" ) ");
		db.execSQL(sb.toString());
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version bump discards all stored calls, because the table is dropped and rebuilt
		// rather than migrated.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	public static class CallColumns {
		public static final String ID = "_id";
		public static final String NAME = "name";
		public static final String NUMBER = "number";
		public static final String TYPE = "type";
		public static final String DATE = "date";
		public static final String DURATION = "duration";
		public static final String DATA1 = "data1";
		public static final String DATA2 = "data2";
		public static final String DATA3 = "data3";
		public static final String DATA4 = "data4";
		public static final String DATA5 = "data5";
	}
	
	public Cursor queryCallsOrdered(String selection, String[] selectionArgs, SQLiteDatabase db) {
		// The passed db is overwritten, so it is ignored; a null column list selects every column,
		// and ordering by _id descending puts the most recently inserted rows first.
		db = getReadableDatabase();
		return db.query(TABLE_NAME, null, selection, selectionArgs, null, null, CallColumns.ID + " DESC");
	}
	
	public Cursor queryCalls(String[] columns, String selection,
			String[] selectionArgs, String orderBy, String limit,
			SQLiteDatabase db) {
		db = getReadableDatabase();
		return db.query(TABLE_NAME, columns, selection, selectionArgs, null, null, orderBy, limit);
	}
	
	public long insertCall(ContentValues values) {
		SQLiteDatabase database = getWritableDatabase();
		// Returns the new row ID, or -1 if the insert fails.
		long rowId = database.insert(TABLE_NAME, null, values);
		database.close();
		return rowId;
	}
	
	public void deleteCallById(long id) {
		SQLiteDatabase database = getWritableDatabase();
		// The ID is bound as a string argument; an ID with no matching row deletes nothing.
		database.delete(TABLE_NAME, CallColumns.ID + " = ?",
				new String[] { Long.toString(id) });
		database.close();
	}
	
	public void deleteCalls(String where, String[] selectionArgs) {
		SQLiteDatabase database = getWritableDatabase();
		database.delete(TABLE_NAME, where, selectionArgs);
		database.close();
	}
	
	public void updateCalls(ContentValues values, String where, String[] selectionArgs) {
		SQLiteDatabase database = getWritableDatabase();
		database.update(TABLE_NAME, values, where, selectionArgs);
		database.close();
	}
	
}
