/*
 * Polls the current CPU frequency every 400 ms and publishes it in a static field that
 * PhoneEnvCollector reads when sampling CPU. getInstance hands out one shared runnable, and run()
 * loops for as long as its thread lives.
 */
package com.belratix.mandroid.thread.env;

import android.content.Context;

import com.belratix.mandroid.tools.AndroidUtils;

/**
 * CPU 使用数据获取
 */
public class CpuUseDataThread implements Runnable {
	/**
	 * Shared by every caller. It stays "0" until run() has read a value.
	 */
	private static String currentCpuFreq = "0";
	private static CpuUseDataThread instance = null;
	private Context context;
	private boolean isRunning = false;

	public CpuUseDataThread(Context cxt) {
		context = cxt;
	}

	/**
	 * 获取单例
	 */
	public static CpuUseDataThread getInstance(Context cxt) {
		if (instance == null) {
			instance = new CpuUseDataThread(cxt);
		}

		return instance;
	}

	/**
	 * 获取当前cpu频率
	 */
	public static String getCurrentCpuFreq() {
		return currentCpuFreq;
	}

	@Override
	public void run() {
		// The isRunning flag stops a second run() on the same object from starting another polling
		// loop.
		if (!isRunning && context != null) {
			isRunning = true;

			while (true) {
				currentCpuFreq = AndroidUtils.getCurrentCpuFreq(context);
				long millis = 400;
				try {
					Thread.sleep(millis);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
