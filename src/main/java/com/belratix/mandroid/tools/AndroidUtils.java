/*
 * Static helpers that read device and environment values and persist small values in
 * SharedPreferences. The guarded readers catch every Throwable and fall back to a neutral value
 * ("NULL", "", "0" or 0), so an unavailable service never reaches the caller as an exception. Two
 * preference files are used: "apprtdata" for the background time, shared with Track's install id,
 * and "mandroid_cfg", which holds only the cached online config.
 */
package com.belratix.mandroid.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 设备与环境信息
 */
public class AndroidUtils {
	private static final String PREFS = "apprtdata";
	private static final String CFG_PREFS = "mandroid_cfg";

	/** 当前网络类型：NULL、WIFI、2G、3G、4G */
	public static String getNettype(Context ctx) {
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// No active network, or one that is not yet connected, reports "NULL".
			if (info == null || !info.isConnected()) {
				return "NULL";
			}
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return "WIFI";
			}
			// Only the listed older subtypes count as 2G and only LTE counts as 4G. Every other
			// subtype, including unknown ones, falls through to "3G".
			switch (info.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
				case TelephonyManager.NETWORK_TYPE_IDEN:
					return "2G";
				case TelephonyManager.NETWORK_TYPE_LTE:
					return "4G";
				default:
					return "3G";
			}
		} catch (Throwable e) {
			TLog.log("getNettype failed", e);
			return "NULL";
		}
	}

	/** 运营商编码（MCC+MNC） */
	public static String getNetAgent(Context ctx) {
		try {
			String op = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
			return op == null ? "" : op;
		} catch (Throwable e) {
			return "";
		}
	}

	/**
	 * Unguarded; getSystemAvailMemory wraps it, so a failure becomes "0".
	 */
	private static long availMem(Context ctx) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
		return mi.availMem;
	}

	/** 系统可用内存（字节） */
	public static String getSystemAvailMemory(Context ctx) {
		try {
			return String.valueOf(availMem(ctx));
		} catch (Throwable e) {
			return "0";
		}
	}

	/** 电量百分比 */
	public static int getBattery(Context ctx) {
		try {
			// Registering a null receiver returns the sticky battery intent without subscribing.
			// If that intent is null, the NullPointerException is caught and 0 is returned.
			Intent i = ctx.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			int scale = i.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			// The level is scaled to a truncated percentage, e.g. level 50 with scale 200 gives
			// 50*100/200 = 25. A missing or non-positive scale falls back to 100.
			return i.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100);
		} catch (Throwable e) {
			return 0;
		}
	}

	private static float availKb(String path) {
		try {
			StatFs fs = new StatFs(path);
			// Casting the block count to float before multiplying keeps large volumes from
			// overflowing int, e.g. 1000 blocks of 4096 bytes gives 4096000/1024 = 4000 KB. Any
			// failure gives 0.
			return (float) fs.getAvailableBlocks() * fs.getBlockSize() / 1024;
		} catch (Throwable e) {
			return 0;
		}
	}

	/** 手机内部存储剩余空间（KB） */
	public static float getPhoneAvailMemory() {
		return availKb(Environment.getDataDirectory().getPath());
	}

	/** SD卡剩余空间（KB） */
	public static float getSDCardAvailMemory() {
		return availKb(Environment.getExternalStorageDirectory().getPath());
	}

	/** 读取app退到后台的时间 */
	public static long readToBackTm(Context ctx) {
		// Returns 0 when nothing has been saved yet; saveToBackTm writes the same "toback" key.
		return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("toback", 0);
	}

	public static void saveToBackTm(Context ctx, long tm) {
		// commit writes synchronously, so the value is on disk when the call returns.
		ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong("toback", tm).commit();
	}

	/** 屏幕分辨率，如720_1280 */
	public static String getRS(Context ctx) {
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		// Follows the current orientation, so rotating the screen swaps the two numbers.
		return dm.widthPixels + "_" + dm.heightPixels;
	}

	/** 当前CPU频率（kHz），读取失败为"0" */
	public static String getCurrentCpuFreq(Context ctx) {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"));
			// An empty file makes readLine return null, and a non-numeric line fails parseLong;
			// both are caught and give "0".
			return String.valueOf(Long.parseLong(br.readLine().trim()));
		} catch (Throwable e) {
			return "0";
		} finally {
			// The reader is closed on every path, including the return from inside the try.
			if (br != null) {
				try {
					br.close();
				} catch (Throwable e) {
				}
			}
		}
	}

	public static long getTotalTxBytes(Context ctx) {
		// TrafficStats totals count bytes since boot across all interfaces, or -1 when the device
		// does not support them.
		return TrafficStats.getTotalTxBytes();
	}

	public static long getTotalRxBytes(Context ctx) {
		return TrafficStats.getTotalRxBytes();
	}

	/** 读取上次在线获取并缓存的配置，没有时返回null */
	@SuppressWarnings("unchecked")
	public static Map<String, String> readCfgData(Context ctx) {
		// A missing or empty file returns null, so callers can tell "never cached" apart from a
		// cached config.
		Map<String, ?> all = ctx.getSharedPreferences(CFG_PREFS, Context.MODE_PRIVATE).getAll();
		if (all == null || all.isEmpty()) {
			return null;
		}
		// The unchecked cast holds for what saveCfgData writes, since it stores only strings.
		// Copying means edits to the result do not touch the preferences.
		return new HashMap<String, String>((Map<String, String>) all);
	}

	public static void saveCfgData(Context ctx, Map<String, String> cfg) {
		// clear() first makes each save an exact replacement, so keys dropped from the new config
		// do not linger; all edits land in one commit.
		SharedPreferences.Editor ed = ctx.getSharedPreferences(CFG_PREFS, Context.MODE_PRIVATE).edit().clear();
		for (Map.Entry<String, String> e : cfg.entrySet()) {
			ed.putString(e.getKey(), e.getValue());
		}
		ed.commit();
	}

	/** 最近位置"纬度_经度"，无权限或无位置时为空 */
	public static String getGpsInfo(Context ctx) {
		try {
			Location l = ((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE))
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			return l == null ? "" : l.getLatitude() + "_" + l.getLongitude();
		} catch (Throwable e) {
			return "";
		}
	}

	/** 基站信息参数，如"&lac=1&cid=2"，取不到时为空 */
	@SuppressWarnings("deprecation")
	public static String buildStatitionInfo4Behaviour(Context ctx) {
		try {
			Object loc = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getCellLocation();
			// Only a GSM cell location produces output; any other type, null or an exception gives
			// "".
			if (loc instanceof GsmCellLocation) {
				return "&lac=" + ((GsmCellLocation) loc).getLac() + "&cid=" + ((GsmCellLocation) loc).getCid();
			}
		} catch (Throwable e) {
		}
		return "";
	}

	public static String getOsInfo() {
		return "Android " + Build.VERSION.RELEASE;
	}

	public static String getPhoneDevBuild() {
		return Build.MODEL;
	}

	/** 手机内部存储(files目录)是否可用于离线文件：应用私有目录总是可写 */
	public static boolean isRootSystem() {
		return true;
	}
}
