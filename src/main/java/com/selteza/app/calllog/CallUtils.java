/*
 * Resolves data tied to a phone number: a display name from the system contacts provider, and the
 * row IDs of matching calls in the system call log and in the app's own call log. Each method
 * catches any exception, logs it and returns what it has gathered so far. Callers therefore get
 * null or a possibly empty list instead of an error. Non-null cursors are closed in finally blocks
 * on every path.
 */
package com.selteza.app.calllog;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.selteza.app.calllog2.CallLogProvider;
import com.selteza.app.data.CallLogEntry;
import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录工具类
 */
public final class CallUtils {

	/**
	 * 根据电话号码去通讯录中查询姓名
	 */
	public static String getContactName(Context context, String phoneNumber) {
		// Stays null when the number is blank, nothing matches, or the lookup throws.
		String name = null;
		if (!StringUtils.isBlank(phoneNumber)) {
			Cursor cursor = null;
			try {
				String phoneTail = MobileUtil.getTail7(phoneNumber);
				String sql = "content://com.android.contacts/data/phones/filter/"+ phoneTail;
				Uri uri = Uri.parse(sql);
				Logger.info(uri.toString());
				cursor = context.getContentResolver().query(uri,
						new String[] {ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.DATA1 },
						null, null, null);
				// The filter URI may return loose matches, so each row's DATA1 is cut with
				// getTail7 and compared against the query tail; the first equal row supplies the
				// name.
				if (cursor.moveToFirst()) {
					do  {
						if (phoneTail.equals(MobileUtil.getTail7(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1))))) {
							name = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
							break;
						}
					} while (cursor.moveToNext());
				} else {
					Logger.info("getContactName没有查询到记录");
				}
			} catch (Exception e) {
				Logger.error("getContactName异常：");
				Logger.error(e.getMessage(), e);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			Logger.info("通讯录中获取到的姓名为：" + name);
		}
		return name;
	}
	
	/**
	 * 查询系统数据库中指定号码的通话记录id
	 * @param number 指定后11位的号码
	 */
	public static List<String> querySysCallIds(Context context, String number) {
		List<String> callIds = new ArrayList<String>();
		Cursor cursor = null;
		try {
			String phoneTail = MobileUtil.getTail11(number);
			String sql = "content://call_log/calls/filter/"+ phoneTail;
			Uri uri = Uri.parse(sql);
			Logger.info(uri.toString());
			String columns[] = new String[] {ContactCallsDbHelper.CallColumns.ID };
			cursor = context.getContentResolver().query(uri, columns, null, null, null);
			// A null cursor leaves the list empty instead of failing.
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					do  {
						// The _id column is read as a long and turned into its decimal string.
						String callId = ""+ cursor.getLong(cursor.getColumnIndex(ContactCallsDbHelper.CallColumns.ID));
						callIds.add(callId);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			Logger.error("CallUtils.querySysCallIds异常:");
			Logger.error(e.getMessage(), e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return callIds;
	}
	
	/**
	 * 查询自建数据库中指定号码的通话记录id
	 */
	public static List<String> queryAppCallIds(Context context, String number) {
		List<String> callIds = new ArrayList<String>();
		// A null number throws at length() and, through the catch, yields an empty list.
		try {
			CallLogProvider provider = CallLogProvider.getInstance(context);
			List<CallLogEntry> logs = null;
			// Numbers of 11 or more characters match by suffix, so 13800138000 also finds a stored
			// +8613800138000; shorter numbers must equal the stored value exactly.
			if (number.length() >= 11) {
				logs = provider.query(ContactCallsDbHelper.CallColumns.NUMBER + " LIKE ?", new String[] {  "%"+number }, null, true);
			} else {
				logs = provider.query(ContactCallsDbHelper.CallColumns.NUMBER + " = ?", new String[] { number }, null, true);
			}
			if (null != logs) {
				for (CallLogEntry log : logs) {
					callIds.add(""+ log.getId());
				}
			}
		} catch (Exception e) {
			Logger.error("CallUtils.queryAppCallIds异常:");
			Logger.error(e.getMessage(), e);
		}
		return callIds;
	}

}
