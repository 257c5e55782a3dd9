/*
 * Keeps the latest battery level in a static map. A receiver registered at runtime for
 * ACTION_BATTERY_CHANGED fills it, and getDataByKey reads it.
 */
package com.belratix.mandroid.thread.env;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 电量数据：动态注册的ACTION_BATTERY_CHANGED接收者，保存最近一次的电量
 */
public class BatteryDataReceiverThread extends BroadcastReceiver {
	/**
	 * Static and concurrent, so the receiver and readers on any thread share one map, and a second
	 * registration only rewrites the same key.
	 */
	private static Map<String, String> data = new ConcurrentHashMap<String, String>();

	/** 注册接收者（电量广播不能在manifest中声明） */
	public static void register(Context ctx) {
		// The battery broadcast is sticky, so registering delivers the current level at once.
		ctx.getApplicationContext().registerReceiver(new BatteryDataReceiverThread(),
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Stores the raw EXTRA_LEVEL, not scaled by EXTRA_SCALE as AndroidUtils.getBattery does; a
		// missing extra gives "0".
		data.put("battery", String.valueOf(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)));
	}

	/** key为"battery"时返回电量，未知时为空串 */
	public static String getDataByKey(String key) {
		String v = data.get(key);
		return v == null ? "" : v;
	}
}
