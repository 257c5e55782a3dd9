/*
 * Stand-in for the iFlytek Sunflower analytics SDK (com.iflytek.sunflower, not on Maven Central):
 * it only records the calls it gets, in order, so they can be read back.
 */
package com.iflytek.sunflower;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FlowerCollector {

	private static final List<String> events = new ArrayList<String>();

	public static synchronized void onResume(Context context) {
		events.add("resume");
	}

	public static synchronized void onPause(Context context) {
		events.add("pause");
	}

	public static synchronized void onPageStart(String page) {
		events.add("start:" + page);
	}

	public static synchronized void onPageEnd(String page) {
		events.add("end:" + page);
	}

	/** The calls recorded so far, e.g. "start:Heartbeat-有聊". */
	public static synchronized List<String> getEvents() {
		return new ArrayList<String>(events);
	}
}
