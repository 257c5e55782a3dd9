/*
 * showUpdateDialog shows no dialog, unlike the SDK, and the Wi-Fi-only, delta and check-config
 * settings change nothing.
 */
package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng update SDK's UmengUpdateAgent (the update service can't be had here).
 * It answers every check at once on the caller's thread:
 * status 1 ("no update") unless a test has set another status with {@link #setStandInStatus}.
 */
public class UmengUpdateAgent {

	private static UmengUpdateListener listener;
	private static int status = 1;
	static boolean autoPopup = true;

	public static void setUpdateCheckConfig(boolean check) {
	}

	public static void setDeltaUpdate(boolean delta) {
	}

	public static void setUpdateAutoPopup(boolean popup) {
		autoPopup = popup;
	}

	public static void setUpdateOnlyWifi(boolean wifi) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		answer(context);
	}

	public static void forceUpdate(Context context) {
		answer(context);
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}

	/** For tests: the status the next checks answer (0 update, 1 none, 2 no Wi-Fi, 3 time-out). */
	public static void setStandInStatus(int answer) {
		status = answer;
	}

	private static void answer(Context context) {
		UpdateResponse response = status == 0 ? new UpdateResponse() : null;
		if (listener != null) {
			listener.onUpdateReturned(status, response);
		} else if (response != null && autoPopup) {
			showUpdateDialog(context, response);
		}
	}
}
