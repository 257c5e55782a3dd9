/*
 * Keeps a local SQLite table that maps a phone-number prefix to province, city, operator and the
 * time the row was written. getAreaByNumber derives a prefix from a number and reads at most one
 * matching row into a PhoneInfo. replaceArea writes a PhoneInfo back under its prefix. The prefix
 * column is UNIQUE, so each prefix holds exactly one row and a later write overwrites the earlier
 * one. Any schema version change drops the table and its index and rebuilds them empty.
 */
package com.selteza.app.calllog;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.selteza.app.http2.PhoneInfo;
import com.selteza.app.util.Logger;
import com.selteza.app.util.StringUtils;

import java.util.Date;

public class AreaDatabase extends SQLiteOpenHelper
{
	protected static final String DATABASE_NAME ="sohao";
	
	protected static final int DATABASE_VERSION = 1;
	
	public static final String TABLE_NAME = "area";
	
	public static class AreaColumns
	{
		public static final String COLUMN_ID = "_id";
		public static final String COLUMN_PREFIX = "prefix";
		public static final String COLUMN_PROVINCE = "province";
		public static final String COLUMN_CITY = "city";
		public static final String COLUMN_OPERATOR = "operator";
		public static final String COLUMN_DATE = "date";
	}
	
	
	public AreaDatabase(Context context)
	{
		this(context, DATABASE_NAME,null,DATABASE_VERSION);
	}
	
	public AreaDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version)
	{
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE IF NOT EXISTS ")
		.append(TABLE_NAME)
		.append(" ( ");
		
		sql.append(AreaColumns.COLUMN_ID).append(" INTEGER primary key autoincrement, ")
		.append(AreaColumns.COLUMN_PREFIX).append(" TEXT UNIQUE, ")
		.append(AreaColumns.COLUMN_PROVINCE).append(" TEXT, ")
		.append(AreaColumns.COLUMN_CITY).append(" TEXT, ")
		.append(AreaColumns.COLUMN_OPERATOR).append(" TEXT, ")
		.append(AreaColumns.COLUMN_DATE).append(" INTEGER ")
		.append(" ) ");
		
		db.execSQL(sql.toString());
		
		String indexSql = "CREATE INDEX IF NOT EXISTS IDX_" 
		+ TABLE_NAME + "_" + AreaColumns.COLUMN_PREFIX + " ON " 
		+ TABLE_NAME + "(" + AreaColumns.COLUMN_PREFIX + ")";
		db.execSQL(indexSql);
		
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		String indexSql = "DROP INDEX IF EXISTS IDX_"+ TABLE_NAME +"_"+AreaColumns.COLUMN_PREFIX;
		db.execSQL(indexSql);
		
		String sql = "DROP TABLE IF EXISTS "+ TABLE_NAME;
		db.execSQL(sql);
		onCreate(db);
		
	}
	
	/**
	 * 根据号码获取归属地信息
	 * 
	 * @param number 电话 
	 * @return PhoneInfo
	 */
	public PhoneInfo getAreaByNumber(String number)
	{
		// Numbers under 10 characters after trimming return null, which also guarantees the 4- and
		// 7-character substrings below cannot run past the end.
		if (StringUtils.isBlank(number) || number.trim().length() < 10)
		{
			return null;
		}
		
		String _number = number.trim();
		
		Cursor cursor = null;
		String perfix = null;
		try
		{
			// 固话取前4位区号，手机取前7位号段
			if (_number.charAt(0) == '0')
			{
				perfix = _number.substring(0, 4);
			}
			else if (_number.charAt(0) == '1')
			{
				perfix = _number.substring(0, 7);
			}
			
			if (StringUtils.isBlank(perfix))
			{
				return null;
			}
			
			cursor = getReadableDatabase().query(TABLE_NAME, null, AreaColumns.COLUMN_PREFIX+"=?", new String[]{perfix}, null, null, null, "1");
			if (cursor != null && cursor.moveToFirst())
			{
				
				long id = cursor.getLong(cursor.getColumnIndex(AreaColumns.COLUMN_ID));
				String prefix = cursor.getString(cursor.getColumnIndex(AreaColumns.COLUMN_PROVINCE));
				String city = cursor.getString(cursor.getColumnIndex(AreaColumns.COLUMN_CITY));
				String operator = cursor.getString(cursor.getColumnIndex(AreaColumns.COLUMN_OPERATOR));
				long date = cursor.getLong(cursor.getColumnIndex(AreaColumns.COLUMN_DATE));
				
				PhoneInfo result = new PhoneInfo();
				result.setId(id);
				// The returned prefix is the one derived from the number, which equals the stored
				// value because the query matched on it.
				result.setPrefix(perfix);
				result.setProvince(prefix);
				result.setCity(city);
				result.setOperator(operator);
				result.setDate(date);
				
				return result;
			}
		}
		catch (Exception e)
		{
			// Errors are only logged and control falls through to return null, so a caller cannot
			// tell a failed lookup from a missing prefix.
			Logger.error("SohaoDao.getSohao 异常：");
			Logger.error(e.getMessage(), e);
		}
		finally
		{
			if (cursor != null)
			{
				try
				{
					cursor.close();
				}
				catch (Exception e)
				{
					
				}
			}
		}
		
		return null;
	}
	
	/**
	 * 插入或替换
	 * @param entry
	 */
	public void replaceArea(PhoneInfo entry)
	{
		// The prefix is the unique key, so an entry without one cannot be stored or found and is
		// skipped.
		if (entry == null || StringUtils.isBlank(entry.getPrefix()))
		{
			return;
		}
		
		SQLiteStatement insert = null;
		try
		{
			StringBuilder replaceSql = new StringBuilder();
			// REPLACE deletes any row with the same prefix and inserts a new one, so the row gets
			// a new _id each time it is rewritten.
			replaceSql.append("REPLACE INTO ")
					.append(TABLE_NAME)
					.append(" (")
					.append(AreaColumns.COLUMN_PREFIX)
					.append(",")
					.append(AreaColumns.COLUMN_PROVINCE)
					.append(",")
					.append(AreaColumns.COLUMN_CITY)
					.append(",")
					.append(AreaColumns.COLUMN_OPERATOR)
					.append(",")
					.append(AreaColumns.COLUMN_DATE)
					.append(") VALUES (?,?,?,?,?)");
			
			insert = getReadableDatabase().compileStatement(replaceSql.toString());
			insert.bindString(1, entry.getPrefix());
			
			// Null fields are bound with bindNull because bindString does not accept null.
			if (entry.getProvince() != null)
			{
				insert.bindString(2, entry.getProvince());
			}
			else
			{
				insert.bindNull(2);
			}
			
			if (entry.getCity()!= null)
			{
				insert.bindString(3, entry.getCity());
			}
			else
			{
				insert.bindNull(3);
			}
			
			if (entry.getOperator() != null)
			{
				insert.bindString(4, entry.getOperator());
			}
			else
			{
				insert.bindNull(4);
			}
			
			// The stored date is always the write time; any date carried by the entry is not used.
			insert.bindLong(5, new Date().getTime());
			insert.execute();
		
		}
		catch (Exception e)
		{
			Logger.error("SohaoDao.replace 异常：");
			Logger.error(e.getMessage(), e);
		}
		finally
		{
			if (insert != null)
			{
				try
				{
					insert.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}
	
}
