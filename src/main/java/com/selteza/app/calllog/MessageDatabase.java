/*
 * Caches pushed messages in a local SQLite table keyed by the server's message id, with local read
 * flags. replaceMessage turns a PushMessage into a row; getLastMessage and getMessages read rows
 * back, newest server id first, into TimedRecord objects whose fields are reused to carry message
 * columns. getNewCount counts rows whose isread flag is 0, while updateIsread and deleteMessage
 * change rows by local _id rather than server id. Those two write methods close the database
 * handle when they finish, so the next call reopens it through the helper. A schema version change
 * drops and rebuilds the table empty.
 */
package com.selteza.app.calllog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.selteza.app.api.model.PushMessage;
import com.selteza.app.model.bean.TimedRecord;
import com.selteza.app.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageDatabase extends SQLiteOpenHelper
{
	protected static final String DATABASE_NAME ="messages";
	
	protected static final int DATABASE_VERSION = 1;
	
	public static final String TABLE_NAME = "message_info";
	
	public static class MessageColumns
	{
		public static final String COLUMN_ID = "_id";
		public static final String COLUMN_SERVER_ID = "server_id";
		public static final String COLUMN_READSYNC = "readsync";
		public static final String COLUMN_ISREAD = "isread";
		public static final String COLUMN_TYPE = "type";
		public static final String COLUMN_LEVEL = "level";
		public static final String COLUMN_TITLE = "title";
		public static final String COLUMN_CONTENT = "content";
		public static final String COLUMN_IMG = "img";
		public static final String COLUMN_URL = "url";
		public static final String COLUMN_SERVER_TIME = "server_time";
		public static final String COLUMN_CREATE_TIME = "create_time";
		
	}
	
	
	public MessageDatabase(Context context)
	{
		this(context, DATABASE_NAME,null,DATABASE_VERSION);
	}
	
	public MessageDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory,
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
		
		sql.append(MessageColumns.COLUMN_ID).append(" INTEGER primary key autoincrement, ")
		.append(MessageColumns.COLUMN_SERVER_ID).append(" INTEGER UNIQUE, ")
		.append(MessageColumns.COLUMN_READSYNC).append(" INTEGER DEFAULT 0, ")
		.append(MessageColumns.COLUMN_ISREAD).append(" INTEGER DEFAULT 0, ")
		.append(MessageColumns.COLUMN_TYPE).append(" TEXT, ")
		.append(MessageColumns.COLUMN_LEVEL).append(" INTEGER, ")
		.append(MessageColumns.COLUMN_TITLE).append(" TEXT, ")
		.append(MessageColumns.COLUMN_CONTENT).append(" TEXT, ")
		.append(MessageColumns.COLUMN_IMG).append(" TEXT, ")
		.append(MessageColumns.COLUMN_URL).append(" TEXT, ")
		.append(MessageColumns.COLUMN_SERVER_TIME).append(" INTEGER, ")
		.append(MessageColumns.COLUMN_CREATE_TIME).append(" INTEGER ")
		.append(" ) ");
		db.execSQL(sql.toString());
	
		String indexSql = "CREATE INDEX IF NOT EXISTS IDX_" 
		+ TABLE_NAME + "_" + MessageColumns.COLUMN_SERVER_ID + " ON " 
		+ TABLE_NAME + "(" + MessageColumns.COLUMN_SERVER_ID + ")";
		db.execSQL(indexSql);
		
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		String indexSql = "DROP INDEX IF EXISTS IDX_"+ TABLE_NAME +"_"+MessageColumns.COLUMN_SERVER_ID;
		db.execSQL(indexSql);
		
		String sql = "DROP TABLE IF EXISTS "+ TABLE_NAME;
		db.execSQL(sql);
		onCreate(db);
		
	}
	
	/**
	 * 获取最后一条消息
	 * @return	TimedRecord
	 */
	public TimedRecord getLastMessage()
	{
		Cursor cursor = null;
		try
		{
			// "Last" means the highest server_id, not the most recently inserted row.
			cursor = getReadableDatabase().query(TABLE_NAME, null, null, null, null, null,MessageColumns.COLUMN_SERVER_ID + " DESC", "1");
			if (cursor != null && cursor.moveToFirst())
			{
				TimedRecord message  = new TimedRecord();
				long id = cursor.getLong(cursor.getColumnIndex(MessageColumns.COLUMN_ID));
				long serverId = cursor.getLong(cursor.getColumnIndex(MessageColumns.COLUMN_SERVER_ID));
				 int readsync = cursor.getInt(cursor.getColumnIndex(MessageColumns.COLUMN_READSYNC));
				 int isread = cursor.getInt(cursor.getColumnIndex(MessageColumns.COLUMN_ISREAD));
				String  type= cursor.getString(cursor.getColumnIndex(MessageColumns.COLUMN_TYPE));
				int level = cursor.getInt(cursor.getColumnIndex(MessageColumns.COLUMN_LEVEL));
				String  title = cursor.getString(cursor.getColumnIndex(MessageColumns.COLUMN_TITLE));
				String  content = cursor.getString(cursor.getColumnIndex(MessageColumns.COLUMN_CONTENT));
				String  img = cursor.getString(cursor.getColumnIndex(MessageColumns.COLUMN_IMG));
				String  url= cursor.getString(cursor.getColumnIndex(MessageColumns.COLUMN_URL));
				long serverTime= cursor.getLong(cursor.getColumnIndex(MessageColumns.COLUMN_SERVER_TIME));
				long createTime = cursor.getLong(cursor.getColumnIndex(MessageColumns.COLUMN_CREATE_TIME));
				
				// TimedRecord is used as a carrier: startTime holds server_id, type holds
				// readsync, duration holds isread, number holds type, status holds level, location
				// holds title, province holds content, city holds img, carrier holds url,
				// createDate holds server_time and lastDate holds create_time; readers must unpack
				// it with this same mapping.
				message.setRowId(id);
				message.setStartTime(serverId);
				
				message.setType(readsync);
				message.setDuration(isread);
				message.setNumber(type);
				message.setStatus(level);
				message.setLocation(title);
				message.setProvince(content);
				message.setCity(img);
				message.setCarrier(url);
				message.setCreateDate(new Date(serverTime));
				message.setLastDate(new Date(createTime));
				
				return message;
			}
		}
		catch (Exception e)
		{
			Logger.error("MessageDao.getLastMessage 异常：");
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
	 * 获取全部的消息记录
	 * @return	List<TimedRecord>
	 */
	public List<TimedRecord> getMessages()
	{
		// Stays null, not an empty list, when the table has no rows or the query fails before the
		// first row, so callers must check for null.
		List<TimedRecord> results = null;
		Cursor cursor = null;
		try
		{
			cursor = getReadableDatabase().query(TABLE_NAME, null, null, null, null, null,MessageColumns.COLUMN_SERVER_ID + " DESC");
			if (cursor != null && cursor.moveToFirst())
			{
				results = new ArrayList<TimedRecord>();
				do
				{
					TimedRecord message  = new TimedRecord();
					long id = cursor.getLong(cursor.getColumnIndex(MessageColumns.COLUMN_ID));
					long serverId = cursor.getLong(cursor.getColumnIndex(MessageColumns.COLUMN_SERVER_ID));
					 int readsync = cursor.getInt(cursor.getColumnIndex(MessageColumns.COLUMN_READSYNC));
					 int isread = cursor.getInt(cursor.getColumnIndex(MessageColumns.COLUMN_ISREAD));
					String  type= cursor.getString(cursor.getColumnIndex(MessageColumns.COLUMN_TYPE));
					int level = cursor.getInt(cursor.getColumnIndex(MessageColumns.COLUMN_LEVEL));
					String  title = cursor.getString(cursor.getColumnIndex(MessageColumns.COLUMN_TITLE));
					String  content = cursor.getString(cursor.getColumnIndex(MessageColumns.COLUMN_CONTENT));
					String  img = cursor.getString(cursor.getColumnIndex(MessageColumns.COLUMN_IMG));
					String  url= cursor.getString(cursor.getColumnIndex(MessageColumns.COLUMN_URL));
					long serverTime= cursor.getLong(cursor.getColumnIndex(MessageColumns.COLUMN_SERVER_TIME));
					long createTime = cursor.getLong(cursor.getColumnIndex(MessageColumns.COLUMN_CREATE_TIME));
					
					// Same field mapping as in getLastMessage.
					message.setRowId(id);
					message.setStartTime(serverId);
					
					message.setType(readsync);
					message.setDuration(isread);
					message.setNumber(type);
					message.setStatus(level);
					message.setLocation(title);
					message.setProvince(content);
					message.setCity(img);
					message.setCarrier(url);
					message.setCreateDate(new Date(serverTime));
					message.setLastDate(new Date(createTime));
					results.add(message);
				}
				while(cursor.moveToNext());
				// Returning here still runs the finally block, so the cursor is closed on the
				// normal path too.
				return results;
			}
		}
		catch (Exception e)
		{
			Logger.error("MessageDao.getMessages 异常：");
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
		
		// 出错时返回已读取的部分记录
		return results;
	}
	
	/**
	 * 消息计数
	 * @return 消息计数
	 */
	public long getNewCount()
	{
		Cursor count = null;
		try
		{
			// The count is aliased NEWCOUNT so it can be read by column name; because isread
			// defaults to 0, every row not yet marked read is counted.
			count = getReadableDatabase().rawQuery("SELECT COUNT(1) NEWCOUNT FROM "+TABLE_NAME + 
					" WHERE " + MessageColumns.COLUMN_ISREAD + " = 0", null);
			if (count != null && count.moveToFirst())
			{
				long mCount = count.getLong(count.getColumnIndex("NEWCOUNT") );
				return mCount;
			}
		}
		catch (Exception e)
		{
			Logger.error("MessageDao.getNewCount 异常：");
			Logger.error(e.getMessage(), e);
		}
		finally
		{
			if (count != null)
			{
				try
				{
					count.close();
				}
				catch (Exception e)
				{
					
				}
			}
		}
		
		// COUNT always yields one row, so 0 here means the query itself failed.
		return 0;
	}
	
	
	/**
	 * 插入或替换
	 * @param message
	 */
	public void replaceMessage(PushMessage message)
	{
		if (null == message)
		{
			return;
		}
		
		SQLiteStatement insert = null;
		try
		{
			StringBuilder replaceSql = new StringBuilder();
			// REPLACE matches on the unique server_id, deletes the old row and inserts a fresh
			// one; readsync and isread are not in the column list, so a re-received message
			// returns to their defaults of 0 and gets a new _id.
			replaceSql.append("REPLACE INTO ")
					.append(TABLE_NAME)
					.append(" (")
					.append(MessageColumns.COLUMN_SERVER_ID)
					.append(",")
					.append(MessageColumns.COLUMN_TYPE)
					.append(",")
					.append(MessageColumns.COLUMN_LEVEL)
					.append(",")
					.append(MessageColumns.COLUMN_TITLE)
					.append(",")
					.append(MessageColumns.COLUMN_CONTENT)
					.append(",")
					.append(MessageColumns.COLUMN_IMG)
					.append(",")
					.append(MessageColumns.COLUMN_URL)
					.append(",")
					.append(MessageColumns.COLUMN_SERVER_TIME)
					.append(",")
					.append(MessageColumns.COLUMN_CREATE_TIME)
					.append(") VALUES (?,?,?,?,?,?,?,?,?)");
			
			
			insert = getReadableDatabase().compileStatement(replaceSql.toString());
			// The id must parse as a long; a null or non-numeric id throws, the exception is
			// logged below and nothing is written.
			insert.bindLong(1, Long.parseLong(message.getId()));
			// A missing type is stored as "0" and a missing level as 0; a level that is not
			// numeric throws and aborts the write like a bad id.
			insert.bindString(2, message.getType()==null?"0":message.getType());
			
			insert.bindLong(3, message.getLevel()==null?0L:Long.parseLong(message.getLevel()));
			
			if (message.getTitle() != null)
			{
				insert.bindString(4, message.getTitle());
			}
			else
			{
				insert.bindNull(4);
			}
			
			
			// Content is bound without a null check, so a message with null content makes
			// bindString throw and is not stored.
			insert.bindString(5, message.getContent());
			
			if (message.getImg() != null)
			{
				insert.bindString(6, message.getImg());
			}
			else
			{
				insert.bindNull(6);
			}
			if (message.getUrl() != null)
			{
				insert.bindString(7, message.getUrl());
			}
			else
			{
				insert.bindNull(7);
			}
			
			// server_time falls back to the current time when the push carries no creation time.
			if (message.getCreateTime() != null)
			{
				insert.bindLong(8, message.getCreateTime().getTime());
			}
			else
			{
				insert.bindLong(8, new Date().getTime());
			}
			// create_time always records when this device wrote the row.
			insert.bindLong(9, new Date().getTime());
			insert.execute();
		
		}
		catch (Exception e)
		{
			Logger.error("MessageDao.replaceMessage 异常：");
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
	
	/**
	 * 更新消息已读标识
	 * @param isread
	 */
	public void updateIsread(int isread, long ... msgids)
	{
		// A null or empty id list does nothing and does not open the database.
		if (null != msgids && msgids.length > 0)
		{
			SQLiteDatabase db = null;
			try
			{
				StringBuffer inSql = new StringBuffer();
				// Joins the ids with commas; for ids {3, 7, 9} the clause becomes "_id IN
				// (3,7,9)". The ids are local _id values, not server ids.
				for(int i = 0 ;i < msgids.length;i++)
				{
					if (i == msgids.length-1)
					{
						inSql.append(msgids[i]);
					}else
					{
						inSql.append(msgids[i]).append(",");
					}
				}
				String idsstr = inSql.toString();
				
				ContentValues values = new ContentValues();
				values.put(MessageColumns.COLUMN_ISREAD, isread);
				db = getWritableDatabase();
				// Ids with no matching row are ignored, and isread is written exactly as passed,
				// so any integer is accepted.
				db.update(TABLE_NAME, values, "_id IN (" + idsstr + ")", null);
			}
			catch (Exception e)
			{
				Logger.error("MessageDao.updateIsread 异常：");
				Logger.error(e.getMessage(), e);
			}
			finally
			{
				// The writable handle is closed after each update, whether or not the update
				// succeeded.
				if (db != null)
				{
					try
					{
						db.close();
					}
					catch (Exception e)
					{
					}
				}
			}
		}
		
		
	}
	
	/**
	 * Deletes by local _id; an id with no row deletes nothing, and failures are only logged.
	 */
	public void deleteMessage(long id)
	{
		SQLiteDatabase db = null;
		try
		{
			db = getWritableDatabase();
			db.delete(TABLE_NAME, MessageColumns.COLUMN_ID + " = ?", new String[]{ Long.toString(id) });
		}
		catch (Exception e)
		{
			Logger.error("MessageDao.delete 异常：");
			Logger.error(e.getMessage(), e);
		}
		finally
		{
			if (db != null)
			{
				try
				{
					db.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}
	
}
