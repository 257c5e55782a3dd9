/*
 * Call-mode choice dialog: only the item at index 0 asks the chosen user to call back; any other
 * index does nothing in this listener.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

import com.selteza.app.act.hearts.vo.LookUserInfo;

/**
 * 呼叫方式的选择: 请求对方回电
 */
class UserCallListener implements DialogInterface.OnClickListener {

	final HeartbeatActivity activity;
	private final LookUserInfo user;

	UserCallListener(HeartbeatActivity activity, LookUserInfo user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.requestCall(user);
		}
	}
}
