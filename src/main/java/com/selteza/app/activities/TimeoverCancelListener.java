/*
 * Cancel button of the out-of-time dialog: dismisses the dialog and does nothing else, leaving the
 * heartbeat page as it was.
 */
package com.selteza.app.activities;

import android.app.Dialog;
import android.view.View;

/**
 * 通话时长用完对话框: 取消
 */
class TimeoverCancelListener implements View.OnClickListener {

	final HeartbeatActivity activity;
	private final Dialog dialog;

	TimeoverCancelListener(HeartbeatActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
