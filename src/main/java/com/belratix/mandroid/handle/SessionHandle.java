/*
 * Keeps one session timestamp in the app-private "apprtdata" preferences under "sess".
 * getSessionTime returns the stored value, storing the current time first if there is none, while
 * renewSessionTime always overwrites it with the current time. Both use the application context,
 * so every caller shares the same value.
 */
package com.belratix.mandroid.handle;

import android.content.Context;
import android.content.SharedPreferences;

import com.belratix.mandroid.TObject;
import com.belratix.mandroid.tools.TLog;

/**
 * session处理
 */
public class SessionHandle extends TObject {
	 
	/**
	 * 获得已有的session-time
	 * 
	 * @param context
	 * @param aConfigHandle
	 * 
	 * @return session-time，从未生成过时新生成一个
	 */
	public static long getSessionTime(Context context,ConfigHandle aConfigHandle) {
		 Long sessionTime = null ;
		 
		 try {
			 
			SharedPreferences prefs = context.getApplicationContext()
					.getSharedPreferences("apprtdata",  Context.MODE_PRIVATE); 
			sessionTime = prefs.getLong("sess", 0 );
			//session-time从没有生成过
			if(sessionTime.longValue() < 1 ){
				SharedPreferences.Editor editor = prefs.edit();
				sessionTime = System.currentTimeMillis();
				editor.putLong("sess", sessionTime);
				 
				// commit writes synchronously, so a read right after this call already sees the
				// new value.
				editor.commit();
			}
		} catch (Throwable t) {
			TLog.log("获得已有的session-time出现异常" + t);
		}
		return sessionTime ;
	}

	/**
	 * 生成一个新的session-time
	 */
	public static long renewSessionTime(Context context) {
	    Long sessionTime = null ;
		try {
			 
			SharedPreferences prefs = context.getApplicationContext()
					.getSharedPreferences("apprtdata", Context.MODE_PRIVATE); 
			SharedPreferences.Editor editor = prefs.edit();
			sessionTime = System.currentTimeMillis();
			editor.putLong("sess", sessionTime);
			editor.commit();
			
			TLog.log("RENEW SESSION "+sessionTime);
		} catch (Throwable t) {
			TLog.log("新生成一个session-time出现异常" + t);
		}
		
		return sessionTime ;
	}
	
}
