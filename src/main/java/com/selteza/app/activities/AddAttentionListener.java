/*
 * When the attention explanation is confirmed, this records in app data that the tip was shown,
 * and only then hands the user to placeCall.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

import com.selteza.app.act.hearts.vo.LookUserInfo;
import com.selteza.app.data.AppData;

/**
 * 看过关注说明后关注用户
 */
class AddAttentionListener implements DialogInterface.OnClickListener {

	final HeartbeatActivity activity;
	private final LookUserInfo user;

	AddAttentionListener(HeartbeatActivity activity, LookUserInfo user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppData.getInstance().setAttentionTipShown();
		activity.placeCall(user);
	}
}
