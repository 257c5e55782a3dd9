/*
 * Dial button of the out-of-time dialog: closes the dialog, logs the call, and asks the activity's
 * handler to dial displayPhone through a MSG_DIAL message.
 */
package com.selteza.app.activities;

import android.app.Dialog;
import android.view.View;

import com.selteza.app.act.hearts.vo.LookUserInfo;
import com.selteza.app.util.LogUtil;

/**
 * 通话时长用完对话框: 用系统电话直接拨打回呼号码
 */
class TimeoverCallListener implements View.OnClickListener {

	final HeartbeatActivity activity;
	private final Dialog dialog;
	private final LookUserInfo user;
	private final String displayPhone;
	private final int flowerNum;

	TimeoverCallListener(HeartbeatActivity activity, Dialog dialog, LookUserInfo user, String displayPhone,
			int flowerNum) {
		this.activity = activity;
		this.dialog = dialog;
		this.user = user;
		this.displayPhone = displayPhone;
		this.flowerNum = flowerNum;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		LogUtil.print("system call " + user + " via " + displayPhone + ", flowers:" + flowerNum);
		// The number travels as the message object; user and flowerNum are only written to the log
		// here.
		activity.handler.obtainMessage(HeartbeatActivity.MSG_DIAL, displayPhone).sendToTarget();
	}
}
