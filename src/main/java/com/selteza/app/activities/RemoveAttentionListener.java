/*
 * Confirm handler that stops following a user. The click runs on the UI thread and marks the row
 * busy; the network call runs in run() on a DaemonThread.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

import com.selteza.api.ApiClient;
import com.selteza.api.model.BaseResult;
import com.selteza.app.R;
import com.selteza.app.act.hearts.vo.LookUserInfo;
import com.selteza.app.calllog2.DaemonThread;

/**
 * 确认后在后台取消关注, 完成后刷新列表
 */
class RemoveAttentionListener implements DialogInterface.OnClickListener, Runnable {

	final HeartbeatActivity activity;
	private final LookUserInfo user;

	RemoveAttentionListener(HeartbeatActivity activity, LookUserInfo user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The row is marked loading and redrawn before the request starts, so it shows as busy at
		// once.
		user.setLoading(true);
		activity.handler.obtainMessage(HeartbeatActivity.MSG_UPDATE_LIST).sendToTarget();
		// The same object is the background task, so run() shares user with onClick.
		new DaemonThread(this).start();
	}

	@Override
	public void run() {
		// Blocking call; the row is only refreshed through the handler.
		BaseResult result = new ApiClient().removeAttention(user.getUid());
		if (ApiClient.CODE_SUCCESS.equals(result.getCode())) {
			// The flag is cleared only on success; on failure a tip is shown and it keeps its old
			// value.
			user.setAttention(0);
		} else {
			activity.showTipById(R.string.dlg_oper_failed);
		}
		// Loading is cleared on both outcomes, then MSG_UPDATE_LIST redraws the row.
		user.setLoading(false);
		activity.handler.obtainMessage(HeartbeatActivity.MSG_UPDATE_LIST).sendToTarget();
	}
}
