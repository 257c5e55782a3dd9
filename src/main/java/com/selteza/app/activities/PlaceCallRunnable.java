/*
 * Adds the user to attention lists on a background thread and asks HeartbeatActivity to redraw the
 * row.
 */
package com.selteza.app.activities;

import com.selteza.api.ApiClient;
import com.selteza.api.model.BaseResult;
import com.selteza.app.act.hearts.vo.LookUserInfo;

/**
 * 在后台关注用户, 完成后刷新列表
 */
class PlaceCallRunnable implements Runnable {

	final HeartbeatActivity activity;
	private final LookUserInfo user;

	PlaceCallRunnable(HeartbeatActivity activity, LookUserInfo user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void run() {
		BaseResult result = new ApiClient().addAttention(user.getUid());
		if (ApiClient.CODE_SUCCESS.equals(result.getCode())) {
			// The local flag changes only on success. On failure a tip is shown and the flag stays
			// as it was.
			user.setAttention(1);
		} else {
			activity.showTipById(com.selteza.app.R.string.dlg_oper_failed);
		}
		// Loading is cleared on both outcomes so the row leaves its busy state at the next
		// MSG_UPDATE_LIST.
		user.setLoading(false);
		activity.handler.obtainMessage(HeartbeatActivity.MSG_UPDATE_LIST).sendToTarget();
	}
}
