/*
 * Loads the profile, then fan stats and dynamics, and posts each result to UserActivity's
 * profileHandler as a separate message. The loading dialog is closed at the end whatever happened.
 * The network calls block, so this belongs on a worker thread.
 */
package com.selteza.app.activities;

import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.DynamicResult;
import com.selteza.api.model.FanStats;
import com.selteza.api.model.UserResult;
import com.selteza.app.widget.LoadingDialog;

/**
 * 在后台读取用户资料、粉丝统计和动态, 逐项交给页面显示, 最后关闭等待框
 */
class ProfileLoadRunnable implements Runnable {

	final UserActivity activity;
	private final LoadingDialog dialog;

	ProfileLoadRunnable(UserActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// One client serves all three requests.
		ApiClient client = new ApiClient();
		UserResult profile = client.fetchProfile();
		// Stats and dynamics are fetched only after the profile succeeds. A failed profile skips
		// them and goes to handleResult.
		if (ApiClient.CODE_SUCCESS.equals(profile.getCode())) {
			// The messages go to one handler, so they arrive in order: user info, then stats, then
			// dynamics.
			activity.profileHandler.obtainMessage(UserActivity.MSG_USER_INFO, profile.getUser()).sendToTarget();
			// A failed stats or dynamics call sends no message, so that part of the page is left
			// as it was, and the rest still shows.
			FanStats stats = client.fetchFanStats();
			if (ApiClient.CODE_SUCCESS.equals(stats.getCode())) {
				activity.profileHandler.obtainMessage(UserActivity.MSG_STATS, stats).sendToTarget();
			}
			DynamicResult dynamics = client.fetchDynamics(20, 1);
			if (ApiClient.CODE_SUCCESS.equals(dynamics.getCode())) {
				activity.profileHandler.obtainMessage(UserActivity.MSG_DYNAMIC, dynamics).sendToTarget();
			}
		} else {
			activity.handleResult(profile, ApiMessages.ERROR_LOAD_PROFILE, "User", true);
		}
		// Posted to the UI thread on both paths, so the dialog closes even after an error. The
		// isShowing check covers a dialog already closed elsewhere.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
	}
}
