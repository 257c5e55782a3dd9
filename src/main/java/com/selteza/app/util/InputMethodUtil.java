/*
 * Gathers static lookups of device and app details: the default input method setting, version
 * code, channel and device id delegated to other helpers, and the API app id and secret read from
 * system properties with built-in fallbacks.
 */
package com.selteza.app.util;

import android.content.Context;
import android.provider.Settings;

import com.selteza.app.Apps;

/**
 * 输入法与应用信息
 */
public class InputMethodUtil {

	/**
	 * 当前默认输入法的标识
	 */
	public static String getCurrentInputMethod(Context context) {
		// Null when the secure setting has never been set.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
	}

	public static int getVersionCode(Context context) {
		return AppTools.getVersionCode(context);
	}

	/** 接口的应用编号, 取自设置talk.appid */
	public static String getAppId() {
		return System.getProperty("talk.appid", "localapp");
	}

	/** 接口的应用密钥, 取自设置talk.appsecret */
	public static String getAppSecret() {
		return System.getProperty("talk.appsecret", "localsecret");
	}

	public static String getChannel() {
		return AppTools.getChannelId(Apps.getInstance());
	}

	public static String getDeviceId(Context context) {
		return DeviceIds.getDeviceId2(context);
	}
}
