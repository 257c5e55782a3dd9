/*
 * Stores named status values in one SQLite table, with one row per unique name, a text status, the
 * time of the write and three optional text data columns. Every saveStatus overload ends in the
 * five-argument version, which issues a REPLACE INTO. Reads go through getStatusString, whose
 * result getStatusInt, getStatusLong and getStatusBoolean parse, or through queryRecord for the
 * whole row. The read and save methods catch and log their own exceptions and fall back to null,
 * -1 or false instead of throwing, and they close their cursor or statement before returning.
 */
package com.selteza.app.calllog;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.selteza.app.model.bean.NumberLocation;
import com.selteza.app.util.Logger;
import com.selteza.app.util.StringUtils;

import java.util.Date;

/**
 * 状态访问...
 */

public class StatusDao extends SQLiteOpenHelper {

	/**
	 * Table used by the DDL in onCreate and onUpgrade and by every query and write below.
	 */
	public static final String TABLE_NAME = "status_info";
	protected static final String DATABASE_NAME = "status_db";
	/**
	 * Raising this makes onUpgrade drop and rebuild the table, so every stored status is lost.
	 */
	protected static final int DATABASE_VERSION = 2;

	public static class StatusColumns {
		public static final String ID = "_id";
		public static final String NAME = "name";
		public static final String STATUS = "status";
		public static final String DATE = "date";
		public static final String DATA1 = "data1";
		public static final String DATA2 = "data2";
		public static final String DATA3 = "data3";
	}

    /**
     * Values of the name column used as keys; because name is UNIQUE, each key maps to at most one
     * row.
     */
    public static class StatusKeys {
        public static final String KEY_LAST_MESSAGE_ID = "MESSAGE_LAST_ID";
        public static final String KEY_DEVICE_REPORTED = "DEVICE_REPORTED";
        public static final String KEY_TIPS_INFO = "TIPS_INFO";
    }

	/**
	 * Opens the default database file at the current schema version; SQLiteOpenHelper creates the
	 * file lazily, on the first getReadableDatabase call.
	 */
	public StatusDao(Context context) {
		this(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public StatusDao(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder statement = new StringBuilder();
	    // name is UNIQUE, which lets the REPLACE INTO in saveStatus overwrite an existing key
	    // instead of adding a second row.
	    statement.append("CREATE TABLE IF NOT EXISTS ")
	             .append(TABLE_NAME)
	             .append(" ( ")
	             .append(StatusColumns.ID).append(" INTEGER primary key autoincrement, ")
	             .append(StatusColumns.NAME).append(" TEXT UNIQUE, ")
	             .append(StatusColumns.STATUS).append(" TEXT, ")
	             .append(StatusColumns.DATE).append(" INTEGER, ")
	             .append(StatusColumns.DATA1).append(" TEXT NULL, ")
	             .append(StatusColumns.DATA2).append(" TEXT NULL, ")
	             .append(StatusColumns.DATA3).append(" TEXT NULL ")
	             .append(" ) ");
	    
	    db.execSQL(statement.toString());

	    // The index has a fixed name so onUpgrade can drop it by that same name.
	    db.execSQL("CREATE INDEX IF NOT EXISTS IDX_" + TABLE_NAME + "_" + StatusColumns.NAME + " ON " + TABLE_NAME + "(" + StatusColumns.NAME + ")");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops the index, then the table, and lets onCreate rebuild both; no rows are migrated,
		// so moving from version 1 to 2 starts with an empty table.
		db.execSQL("DROP INDEX IF EXISTS IDX_" + TABLE_NAME + "_" + StatusColumns.NAME);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		
		onCreate(db);
	}

	/**
	 * 查询名称对应的记录
	 * @param number 状态名称
	 * @return 找不到对应的返回空
	 */
	public NumberLocation queryRecord(String number) {
		NumberLocation result = null;
		Cursor cursor = null;
		
		try {
			// A blank name returns null before any database is opened.
			if (StringUtils.isBlank(number)) return null;
			
			// A null projection selects every column, so each getColumnIndex below finds its
			// column; the "1" limit caps the result at one row.
			cursor = getReadableDatabase().query(TABLE_NAME, null, 
					StatusColumns.NAME + "=?", new String[] { number },
				    null, null, null, "1");
			
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(StatusColumns.ID);
				long id = cursor.getLong(index);
				
				// Columns map onto NumberLocation fields: status to province, date to updateTime,
				// data1 to city, data2 to carrier, data3 to remark; the number is echoed back from
				// the argument, not read from the row.
				index = cursor.getColumnIndex(StatusColumns.STATUS);
				String province = cursor.getString(index);
				
				index = cursor.getColumnIndex(StatusColumns.DATE);
				long updateTime = cursor.getLong(index);			
				
				index = cursor.getColumnIndex(StatusColumns.DATA1);
				String city = cursor.getString(index);
				
				index = cursor.getColumnIndex(StatusColumns.DATA2);
				String carrier = cursor.getString(index);
				
				index = cursor.getColumnIndex(StatusColumns.DATA3);
				String remark = cursor.getString(index);	
				
				result = new NumberLocation();
				result.setCacheId(id);
				result.setNumber(number);
				result.setProvince(province);
				result.setUpdateTime(updateTime);
				result.setCity(city);
				result.setCarrier(carrier);
				result.setRemark(remark);
			}
        } catch (Exception e) {
			Logger.error("StatusDao.query 异常：");
			Logger.error(e.getMessage(), e);
		} finally {
			// The cursor is closed on every path, including the blank-name return and caught
			// exceptions; a failure while closing is swallowed so it cannot replace the result.
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
        }

		return result;
	}

	/**
	 * 获取状态值
	 * @param name 状态名称
	 * @return 状态值
	 */
	public int getStatusInt(String name) {
		try {
			String status = getStatusString(name);
			// Example: a stored " 42 " is trimmed to 42; a missing or blank value gives -1, and
			// "abc" throws NumberFormatException, which the catch also turns into -1, so a stored
			// "-1" looks the same as absence.
			return StringUtils.isBlank(status) ? -1 : Integer.valueOf(status.trim());
		} catch (Exception e) {
			Logger.error("StatusDao.getStatusInt 异常：");
			Logger.error(e.getMessage(), e);
			return -1;
		}
	}

	/**
	 * 获取状态值
	 * @param name 状态名称
	 * @return 状态值
	 */
	public long getStatusLong(String name) {
		try {
			String status = getStatusString(name);
			// Parses like getStatusInt but with Long.valueOf, so 3000000000 comes back intact; a
			// missing, blank or unparsable value yields -1.
			return StringUtils.isBlank(status) ? -1l : Long.valueOf(status.trim());
		} catch (Exception e) {
			Logger.error("StatusDao.getStatusLong 异常：");
			Logger.error(e.getMessage(), e);
			return -1;
		}
	}

	/**
	 * 获取状态值
	 * @param name 状态名称
	 * @return 状态值
	 */
	public boolean getStatusBoolean(String name) {
		try {
			String status = getStatusString(name);
			// Boolean.valueOf is true only for "true" in any letter case; "1" or "yes" gives
			// false, the same as a missing row.
			return StringUtils.isBlank(status) ? false : Boolean.valueOf(status.trim());
		} catch (Exception e) {
			Logger.error("StatusDao.getStatusBoolean 异常：");
			Logger.error(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * 获取状态值
	 * @param name 状态名称
	 * @return 状态值
	 */
	public String getStatusString(String name) {
		Cursor cursor = null;
		
		try {
			if (StringUtils.isBlank(name)) return null;
			
			// Fetches only the status column, at most one row.
			cursor = getReadableDatabase().query(TABLE_NAME, new String[] { StatusColumns.STATUS }, 
					 StatusColumns.NAME + "=?", new String[] { name },
					 null, null, null, "1");
			
			// A row whose status is NULL gives null here, the same result as no row at all.
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(StatusColumns.STATUS);
				String result = cursor.getString(index);
				
				return result;
			}
        } catch (Exception e) {
			Logger.error("StatusDao.getStatusString 异常：");
			Logger.error(e.getMessage(), e);
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception ignore) {
				}
			}
        }

		// Reached when the name has no row or when an exception was logged.
		return null;
	}

	/**
	 * 添加或设置一个状态
	 * @param name 状态名称
	 * @param data 数据
	 */
	public void saveStatus(String name, int data) {
		// The int, long and boolean overloads store the value as decimal text or as
		// "true"/"false", the forms the typed getters parse back.
		saveStatus(name, Integer.toString(data));
	}

	/**
	 * 添加或设置一个状态
	 * @param name 状态名称
	 * @param data 数据
	 */
	public void saveStatus(String name, long data) {
		saveStatus(name, Long.toString(data));
	}

	/**
	 * 添加或设置一个状态
	 * @param name 状态名称
	 * @param data 数据
	 */
	public void saveStatus(String name, boolean data) {
		saveStatus(name, Boolean.toString(data));
	}

	/**
	 * 添加或设置一个状态
	 * @param name 状态名称
	 * @param status 状态
	 */
	public void saveStatus(String name, String status) {
		// Passes null for all three data columns; because the write is a REPLACE, any data1 to
		// data3 stored earlier under this name are cleared.
		saveStatus(name, status, null, null, null);
	}

	/**
	 * 添加或设置一个状态
	 * @param name 状态名称
	 * @param status 状态
	 * @param data1 数据1
	 */
	public void saveStatus(String name, String status, String data1) {
		saveStatus(name, status, data1, null, null);
	}

	/**
	 * 添加或设置一个状态
	 * @param name 状态名称
	 * @param status 状态
	 * @param data1 数据1
	 * @param data2 数据2
	 */
	public void saveStatus(String name, String status, String data1, String data2) {
		saveStatus(name, status, data1, data2, null);
	}

	/**
	 * 添加或设置一个状态
	 * @param name 状态名称
	 * @param status 状态
	 * @param data1 数据1
	 * @param data2 数据2
	 * @param data3 数据3
	 */
	public void saveStatus(String name, String status, String data1, String data2, String data3) {
		SQLiteStatement statement = null;
		
		try {
			// A blank name is ignored without logging.
			if (StringUtils.isBlank(name)) return;
			
	        StringBuilder builder = new StringBuilder();
	        // REPLACE INTO deletes any row whose name collides and inserts a fresh one, so every
	        // save rewrites every column and takes a new autoincrement _id.
	        builder.append("REPLACE INTO ")
                   .append(TABLE_NAME)
                   .append(" (")
                   .append(StatusColumns.NAME).append(",")
                   .append(StatusColumns.STATUS).append(",")
                   .append(StatusColumns.DATE).append(",")
                   .append(StatusColumns.DATA1).append(",")
                   .append(StatusColumns.DATA2).append(",")
                   .append(StatusColumns.DATA3)
                   .append(") VALUES (?,?,?,?,?,?)");

	        statement = getReadableDatabase().compileStatement(builder.toString());

            statement.bindString(1, name);
            
            // A null argument is bound with bindNull, because bindString rejects null.
            if (status != null) statement.bindString(2, status);
            else statement.bindNull(2);
            
            // date is always the save time in epoch milliseconds, not a value from the caller;
            // queryRecord returns it as updateTime.
            statement.bindLong(3, (new Date()).getTime());
            
            if (data1 != null) statement.bindString(4, data1);
            else statement.bindNull(4);
            
            if (data2 != null) statement.bindString(5, data2);
            else statement.bindNull(5);
            
            if (data3 != null) statement.bindString(6, data3);
            else statement.bindNull(6);

            statement.execute();
        }
        catch (Exception e) {
			Logger.error("StatusDao.replaceStatus 异常：");
			Logger.error(e.getMessage(), e);
		} finally {
			if (statement != null) {
				try {
					statement.close();
				} catch (Exception ignore) {
				}
			}
        }
	}
}
