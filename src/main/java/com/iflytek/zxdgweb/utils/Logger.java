/*
 * Tagged debug logger. Every instance reads the one static logFlag, so turning it on enables all
 * loggers at once. File-backed instances open and close their file on each d call rather than
 * holding it.
 */
package com.iflytek.zxdgweb.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 打点日志, logFlag打开时才输出; log2File得到的日志同时追加到缓存目录的log/<tag>.log
 */
public class Logger {

	/**
	 * Public and mutable; off by default, so d does nothing until some code sets it to true.
	 */
	public static boolean logFlag = false;

	private final String tag;

	private final File file;

	private Logger(String tag, File file) {
		this.tag = tag;
		this.file = file;
	}

	public static Logger logByTag(String tag) {
		return new Logger(tag, null);
	}

	public static Logger log2File(Context context, String tag) {
		return new Logger(tag, new File(DiskCacheUtil.getDiskCacheDir(context, "log"), tag + ".log"));
	}

	public void d(String msg) {
		if (!logFlag) {
			return;
		}
		Log.d(tag, String.valueOf(msg));
		if (file != null) {
			FileWriter writer = null;
			try {
				// Creates the log directory on demand, since getDiskCacheDir does not create it.
				file.getParentFile().mkdirs();
				writer = new FileWriter(file, true);
				// Each line is prefixed with epoch milliseconds.
				writer.write(System.currentTimeMillis() + " " + msg + "\n");
			} catch (IOException e) {
				Log.e(tag, e.getMessage(), e);
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}
}
