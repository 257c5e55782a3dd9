/*
 * Checks only the API level; the result is true on API 11 and above.
 */
package com.selteza.common.util;

import android.os.Build;

/**
 * 设备能力检查
 */
public class DeviceChecker {

	/**
	 * 系统为Android 3.0(API 11)及以上, 可以使用WebView的removeJavascriptInterface和setDisplayZoomControls
	 */
	public static boolean isSpecialDevice() {
		return Build.VERSION.SDK_INT >= 11;
	}
}
