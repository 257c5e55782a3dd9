/*
 * Reports the screen width in pixels for the current orientation.
 */
package com.iflytek.zxdgweb.utils;

import android.content.Context;

/**
 * 手机屏幕信息
 */
public class PhoneUtil {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
