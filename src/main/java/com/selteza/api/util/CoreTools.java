/*
 * Loads the native library "core" when the class is first initialized and exposes its native
 * methods for a token, a key, a salt and a user-state key. It also offers two helpers that read
 * this app's version name and code from the package manager. A load failure is reported with the
 * context held by ApiManager's singleton, so the report relies on that singleton being set up
 * first.
 */
package com.selteza.api.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.selteza.api.ApiManager;
import com.selteza.app.util.Logger;

/**
 * 原生代码加载器
 */
public class CoreTools {

	static {
		try {
			// Runs once, on first use of the class, so calling any method here, the version
			// helpers included, triggers the load.
			System.loadLibrary("core");
		} catch (Exception e) {
			Logger.report(ApiManager.getInstance().getContext(), e.getMessage(), e);
		}
	}

	/**
	 * Being static synchronized, concurrent callers queue on the CoreTools class lock; the other
	 * native methods do not take it.
	 */
	public static native synchronized String getToken(String appid, String appSecret, String imei, String imsi,
			String channel);

	public static native String getKey();

	public static native int getSalt();

	public static native String getUserStateKey();

	/**
	 * 获取版本名称
	 * @param context
	 * @return 程序版本名称，失败时为空字符串
	 */
	public static String getVersionName(Context context) {
		String version = "";
		try {
			// 读取版本号
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			// The package manager looks up this app's own package with flags 0, so no optional
			// package data is requested.
			version = packageInfo.versionName;
		} catch (Exception e) {
			Logger.e("获取versionName异常:");
			Logger.e(e.getMessage(), e);
		}
		return version;
	}

	/**
	 * 获取版本号
	 * @param context
	 * @return 程序版本号，失败时为 -1
	 */
	public static int getVersionCode(Context context) {
		int versionCode = -1;
		try {
			// 读取版本号
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			// Any lookup failure leaves the initial -1, so callers can tell a failed read from a
			// real code.
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			Logger.e("获取versionCode异常:");
			Logger.e(e.getMessage(), e);
		}
		return versionCode;
	}
}
