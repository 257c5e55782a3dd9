/*
 * Meant to be posted to the UI thread to show the call price confirmation. Accepting it goes
 * through CallPriceListener to requestCall, for the same user.
 */
package com.selteza.app.activities;

import com.selteza.app.act.hearts.vo.LookUserInfo;
import com.selteza.app.dialog.CallDialogs;

/**
 * 在主线程上显示通话价格确认框
 */
class CallPriceRunnable implements Runnable {

	final HeartbeatActivity activity;
	private final LookUserInfo user;

	CallPriceRunnable(HeartbeatActivity activity, LookUserInfo user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void run() {
		CallDialogs.showCallPriceDialog(activity, true, new CallPriceListener(activity, user));
	}
}
