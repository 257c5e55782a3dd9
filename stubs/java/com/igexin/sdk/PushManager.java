package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui (igexin) push SDK's PushManager: push can't be had here, so it only keeps
 * what it is told (initialised, silent hours).
 */
public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	boolean initialized;
	int silentBeginHour;
	int silentHours;

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		initialized = true;
	}

	public boolean setSilentTime(Context context, int beginHour, int duration) {
		silentBeginHour = beginHour;
		silentHours = duration;
		return true;
	}
}
