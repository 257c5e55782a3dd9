/*
 * A ContentProvider backed by an in-memory SQLite database, which setUp registers under any
 * authority. insert creates or widens a table from the URI path before writing and notifies
 * observers. query turns filter and trailing-id URIs into SQL selections. delete notifies too,
 * while update does not.
 */
package com.selteza.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import org.robolectric.Robolectric;

/**
 * The system providers a test needs (contacts, call log, SMS) as plain tables: a URI's path names a table
 * ("data/phones" is data_phones), which gains the columns its inserts bring; a trailing number picks that row,
 * a ".../filter/X" URI keeps the rows whose number (data1 for contacts) ends with X, spaces and dashes aside. Changes are notified as a provider does.
 */
public class TableProvider extends ContentProvider {
	/**
	 * SQLiteDatabase.create(null) opens an in-memory database, so every provider instance starts
	 * with no tables.
	 */
	public final SQLiteDatabase db = SQLiteDatabase.create(null);

	public static TableProvider setUp(String authority) {
		return Robolectric.setupContentProvider(TableProvider.class, authority);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	private static String table(Uri uri) {
		StringBuilder table = new StringBuilder("t");
		for (String segment : uri.getPathSegments()) {
			if (segment.equals("filter") || TextUtils.isDigitsOnly(segment)) {
				break;
			}
			table.append('_').append(segment);
		}
		return table.toString();
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + table(uri) + " (_id INTEGER PRIMARY KEY)");
		Cursor columns = db.rawQuery("PRAGMA table_info(" + table(uri) + ")", null);
		java.util.Set<String> keys = new java.util.HashSet<String>(values.keySet());
		while (columns.moveToNext()) {
			keys.remove(columns.getString(1));
		}
		columns.close();
		for (String key : keys) {
			db.execSQL("ALTER TABLE " + table(uri) + " ADD COLUMN " + key + " TEXT");
		}
		long id = db.insert(table(uri), null, values);
		getContext().getContentResolver().notifyChange(uri, null);
		// The returned URI has the new row id appended, for example inbox/3, which table() and
		// query map back to the same table and row.
		return Uri.withAppendedPath(uri, String.valueOf(id));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		// The calls table matches its number column, every other table data1. Spaces and dashes
		// are stripped and LIKE '%X' keeps rows ending in X, so '138-0013-8000' matches
		// filter/8000.
		if (uri.getPathSegments().contains("filter")) {
			String column = table(uri).equals("t_calls") ? "number" : "data1";
			selection = "REPLACE(REPLACE(" + column + ", ' ', ''), '-', '') LIKE ?";
			args = new String[] { "%" + uri.getLastPathSegment() };
		} else if (uri.getLastPathSegment() != null && TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
			selection = "_id = ?";
			args = new String[] { uri.getLastPathSegment() };
		}
		try {
			return db.query(table(uri), projection, selection, args, null, null, sortOrder);
		} catch (RuntimeException noTableYet) {
			return new MatrixCursor(projection == null ? new String[] { "_id" } : projection);
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		int n = db.delete(table(uri), selection, args);
		getContext().getContentResolver().notifyChange(uri, null);
		return n;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return db.update(table(uri), values, selection, args);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
