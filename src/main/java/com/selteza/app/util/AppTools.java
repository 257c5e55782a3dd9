/*
 * Static helpers for app and build information. Loading this class loads the native library talk,
 * which backs the native key, salt, token and user-state methods. The version, channel and MAC
 * lookups return a fallback value instead of throwing. getApiVersion derives a server API version
 * from versionName and caches it. isRelease and getDebugPoints check the UrlTools endpoints
 * through isServerUrl.
 */
package com.selteza.app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.selteza.app.CD12530Application;

import java.util.ArrayList;
import java.util.List;

public class AppTools {

	/**
	 * Cache for getApiVersion; only a non-blank value lets later calls skip the computation.
	 */
	private static String apiVersion;
	
	static {
		// Runs once when the class loads; if the library cannot be loaded, class initialization
		// fails and none of these helpers can be used.
		System.loadLibrary("talk");
	}

	public static String getVersionName(Context context) {
		// Returns an empty string when the package lookup fails.
		String result = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			result = info.versionName;
		}catch (Exception e) {
			Logger.verbose("获取versionName异常:");
			Logger.verbose(e.getMessage(), e);
		}
		return result;
	}

	public static int getVersionCode(Context context) {
		// Returns -1 when the package lookup fails.
		int result = -1;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			result = info.versionCode;
		}catch (Exception e) {
			Logger.verbose("获取versionCode异常:");
			Logger.verbose(e.getMessage(), e);
		}
		return result;
	}

	public static native String getKey();

	public static native int getSalt();

	public static synchronized native String getToken(String app, String model, String token, String sign, String salt);

	/**
	 * 获取用户状态密钥
	 * @return
	 */
	public static native String getUserStateKey();

	public static String getMacAddress(Context context) {
		// Empty when there is no Wi-Fi manager, no connection info, or the lookup throws.
		String result = "";
		try {
			WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
			if(wifiInfo != null) {
				result = wifiInfo.getMacAddress();
			}
		}catch (Exception e) {
			Logger.error("获取MacAddress异常:");
			Logger.error(e.getMessage(), e);
		}
		return result;
	}

	
	/**
	 * 获取Channel ID
	 * @param context
	 * @return
	 */
	public static String getChannelId(Context context) {
		String result = "";
		try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if(appInfo.metaData != null) {
                // Bundle.get returns null for a missing key, so toString then throws and the catch
                // leaves the result empty.
                result = appInfo.metaData.get("UMENG_CHANNEL").toString();
            }
		}catch (Exception e) {
			Logger.error("获取Channel ID异常:");
			Logger.error(e.getMessage(), e);
		}
		return result;

	}
	
	/**
	 * 获取后台接口版本:
	 * 取versionName，第一个点之后的点去掉。
	 */
	public static String getApiVersion() {
		String api_version = "";
		try {
			if (!StringUtils.isBlank(apiVersion)) {
				return apiVersion;
			}
			api_version = getVersionName(CD12530Application.getInstance());
			if(StringUtils.isBlank(api_version)) {
				// versionName为空时从配置文件取api.version
				api_version = ConfigLoader.getProperties(CD12530Application.getInstance()).getProperty("api.version", "");
			}
			// Keeps the first dot and removes every later one, so "2.3.1" becomes "2.31". A string
			// without dots is kept as it is. One that starts with a dot only gains a leading zero,
			// so ".5.1" becomes "0.5.1".
			int first = api_version.indexOf(".");
			if(first > 0) {
				String head = api_version.substring(0, first + 1);
				String tail = api_version.substring(first + 1);
				api_version = head + tail.replaceAll("\\.", "");
			}else if(first == 0) {
				api_version = "0" + api_version;
			}

		}catch (Exception e) {
			Logger.error("getApiVersion 异常：");
			Logger.error(e.getMessage(),e);
			api_version = "";
		}
		// An empty result is stored too, but the cache check needs a non-blank value, so the next
		// call computes it again.
		apiVersion = api_version;
		return api_version;
	}

	/**
	 * Checks run in order: api, idea, hongbao, then the runtime simple name of the Logger class.
	 * They stop at the first failure and write one assert-level log line; any exception also
	 * yields false.
	 */
	public static boolean isRelease() {
		boolean result = true;
		try {
			String api = UrlTools.getApi();
			if(!isServerUrl(api)) {
				result = false;
				Log.println(Log.ASSERT, "talkapp","有聊服务端不是现网接口。");
			}else {
                String idea = UrlTools.getIdea();
                if(!isServerUrl(idea)) {
                    result = false;
                    Log.println(Log.ASSERT, "talkapp", "参与感不是现网页面。");
                }else {
                    String hongbao = UrlTools.getHongbao();
                    if(!isServerUrl(hongbao)) {
                        result = false;
                        Log.println(Log.ASSERT, "talkapp", "话费红包不是现网页面。");
                    }else {
                        String simpleName = Logger.class.getSimpleName();
                        if(simpleName.equals("LogUtil")) {
                            result = false;
                            Log.println(Log.ASSERT, "talkapp", "代码未混淆打包。");
                        }
                    }
                }
            }
		}catch (Exception e) {
			result = false;
			Logger.error("AppTools.isRelease:");
			Logger.error(e.getMessage(), e);
		}
		return result;
	}

	//调试点
	public static List<String> getDebugPoints() {
		// Runs the same four checks as isRelease but collects one message per failure. An empty
		// list means every check passed, and null means an exception occurred.
		List<String> result = null;
		try {
			result = new ArrayList<String>();
			String api = UrlTools.getApi();
			if(!isServerUrl(api)) {
				result.add("有聊服务端不是现网接口");
			}
            String idea = UrlTools.getIdea();
            if(!isServerUrl(idea)) {
				result.add("参与感不是现网页面");
			}
			String hongbao = UrlTools.getHongbao();
			if(!isServerUrl(hongbao)) {
				result.add("话费红包不是现网页面");
			}
			String simpleName = Logger.class.getSimpleName();
			if(simpleName.equals("LogUtil")) {
				result.add("代码未混淆打包");
			}
		}catch (Exception e) {
			result = null;
			Logger.error("AppTools.getDebugPoint:");
			Logger.error(e.getMessage(), e);
		}
		return result;

	}

	//判断是否现网URL
	private static boolean isServerUrl(String url) {
		// Blank URLs never count as release.
		if(StringUtils.isBlank(url)) {
			return false;
		}
		//url中包含现网前缀或现网域名,说明是现网
		return url.indexOf(UrlTools.getReleasePrefix()) >= 0 || url.indexOf("talkapp.example") >= 0;
	}

}
