/*
 * Earn-time button of the out-of-time dialog: dismisses the dialog, then opens
 * MeChargeFreeActivity. The heartbeat page is not finished, so it stays below the new page.
 */
package com.selteza.app.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * 通话时长用完对话框: 去赚取免费时长
 */
class TimeoverChargeListener implements View.OnClickListener {

	final HeartbeatActivity activity;
	private final Dialog dialog;

	TimeoverChargeListener(HeartbeatActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.startActivity(new Intent(activity, MeChargeFreeActivity.class));
	}
}
