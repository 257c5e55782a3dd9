/*
 * Timestamp helpers in milliseconds and seconds, based on System.currentTimeMillis.
 */
package com.iflytek.zxdgweb.utils;

/**
 * 时间戳工具
 */
public class TimestampUtil {

	/**
	 * 当前时间之前days天的毫秒时间戳, 与通话记录的date列比较
	 */
	public static long getBeforeDayMillis(int days) {
		// 24L makes the product long, so large day counts do not overflow int; e.g. days = 1
		// subtracts 86,400,000 ms.
		return System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
	}

	/**
	 * 当前时间的秒级时间戳
	 */
	public static long getIntTimestamp() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * 两个秒级时间戳之差(秒)
	 */
	public static long gapTimestamp(long current, long before) {
		// No absolute value is taken, so a before later than current gives a negative gap.
		return current - before;
	}
}
