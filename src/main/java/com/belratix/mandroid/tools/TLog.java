/*
 * Debug-level logging under one fixed tag; String.valueOf makes a null message log as "null".
 */
package com.belratix.mandroid.tools;

import android.util.Log;

/**
 * 库内调试日志
 */
public class TLog {
	private static final String TAG = "mandroid";

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void log(String msg, Throwable t) {
		Log.d(TAG, String.valueOf(msg), t);
	}
}
