/*
 * When the user accepts the call price, this asks the heartbeat activity to request a call to the
 * user given at creation, whichever button index arrives.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

import com.selteza.app.act.hearts.vo.LookUserInfo;

/**
 * 接受通话价格后请求通话
 */
class CallPriceListener implements DialogInterface.OnClickListener {

	final HeartbeatActivity activity;
	private final LookUserInfo user;

	CallPriceListener(HeartbeatActivity activity, LookUserInfo user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.requestCall(user);
	}
}
