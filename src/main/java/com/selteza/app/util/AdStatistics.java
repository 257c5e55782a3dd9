/*
 * Counts native ad loads that succeed and fail since the process started and logs the running
 * totals on each call.
 */
package com.selteza.app.util;

/**
 * 原生广告加载结果统计
 */
public class AdStatistics {

	private static int loaded;
	private static int failed;

	public static synchronized void record(boolean success, String errorCode) {
		if (success) {
			loaded++;
		} else {
			failed++;
		}
		// Both counters are read inside the lock, so each log line shows a matching pair.
		LogUtil.logInfo("[AD] loaded:" + loaded + ", failed:" + failed + (success ? "" : ", code:" + errorCode));
	}
}
