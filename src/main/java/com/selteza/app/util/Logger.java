/*
 * Thin static wrappers over android.util.Log at the verbose, info, warn and error levels, each
 * with overloads for an optional custom tag and throwable. Calls without a tag use TAG. Every
 * message goes through String.valueOf, so a null message is logged as the text null instead of
 * being handed to Log as null.
 */
package com.selteza.app.util;

import android.content.Context;
import android.util.Log;

/**
 * 日志工具类
 */
public class Logger {

	protected static final String TAG = "talkapp";

	public static void verbose(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}

	public static void verbose(String msg, Throwable t) {
		Log.v(TAG, String.valueOf(msg), t);
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void verbose(String tag, String msg, Throwable t) {
		Log.v(tag, String.valueOf(msg), t);
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void info(Throwable t) {
		// The throwable's toString serves as the message.
		Log.i(TAG, String.valueOf(t), t);
	}

	public static void info(String msg, Throwable t) {
		Log.i(TAG, String.valueOf(msg), t);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg, Throwable t) {
		Log.i(tag, String.valueOf(msg), t);
	}

	public static void warn(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void warn(String msg, Throwable t) {
		Log.w(TAG, String.valueOf(msg), t);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void warn(String tag, String msg, Throwable t) {
		Log.w(tag, String.valueOf(msg), t);
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void error(String msg, Throwable t) {
		Log.e(TAG, String.valueOf(msg), t);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg, Throwable t) {
		Log.e(tag, String.valueOf(msg), t);
	}

	/**
	 * The context is ignored; this behaves the same as error(msg, t).
	 */
	public static void error(Context context, String msg, Throwable t) {
		error(msg, t);
	}

	/**
	 * Short aliases for the matching error overloads.
	 */
	public static void e(String msg) {
		error(msg);
	}

	public static void e(String msg, Throwable t) {
		error(msg, t);
	}

	public static void e(String tag, String msg, Throwable t) {
		error(tag, msg, t);
	}

	//上报异常
	public static void report(Context context, String msg, Throwable t) {
		// Only writes an error-level log under TAG; nothing is sent anywhere else and the context
		// is unused.
		error(msg, t);
	}
}
