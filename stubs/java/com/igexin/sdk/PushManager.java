/*
 * setSilentTime answers true but sets nothing.
 */
package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui (igexin) push SDK's PushManager: push can't be had here, so its calls do nothing.
 */
public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
	}

	public boolean setSilentTime(Context context, int beginHour, int duration) {
		return true;
	}
}
