/*
 * Keeps older logging names working by mapping each one onto a Logger method. debug goes to
 * verbose, w and logWarn to warn, and log, print and logInfo to info. The other plain error names
 * go to error, and every overload taking a Context goes to report.
 */
package com.selteza.app.util;

import android.content.Context;

/**
 * 旧版本代码使用的日志名称, 与Logger是同一个日志类
 */
public class LogUtil extends Logger {

	public static void debug(String msg) {
		verbose(msg);
	}

	public static void w(String msg) {
		warn(msg);
	}

	public static void log(String msg) {
		info(msg);
	}

	public static void print(String msg) {
		info(msg);
	}

	public static void logInfo(String msg) {
		info(msg);
	}

	public static void logWarn(String msg) {
		warn(msg);
	}

	public static void logWarn(String tag, String msg, Throwable t) {
		warn(tag, msg, t);
	}

	public static void printErrorMessage(String msg) {
		error(msg);
	}

	public static void logError(String msg, Throwable t) {
		error(msg, t);
	}

	public static void logException(String msg, Throwable t) {
		error(msg, t);
	}

	public static void errorWithTag(String tag, String msg, Throwable t) {
		error(tag, msg, t);
	}

	public static void log(Context context, String msg, Throwable t) {
		// The context is passed along, but Logger.report does not use it, so all these calls log
		// at error level under the default tag.
		report(context, msg, t);
	}

	public static void logError(Context context, String msg, Throwable t) {
		report(context, msg, t);
	}

	public static void logException(Context context, String msg, Throwable t) {
		report(context, msg, t);
	}

	public static void exception(Context context, String msg, Throwable t) {
		report(context, msg, t);
	}

	public static void handleException(Context context, String msg, Throwable t) {
		report(context, msg, t);
	}

	public static void printError(Context context, String msg, Throwable t) {
		report(context, msg, t);
	}

	public static void reportError(Context context, String msg, Throwable t) {
		report(context, msg, t);
	}
}
