/*
 * Shows UserActivity's submit loading dialog on the main thread, creating it only when none is
 * showing.
 */
package com.selteza.app.activities;

import com.selteza.app.R;
import com.selteza.app.widget.LoadingDialog;

/**
 * 在主线程上显示提交等待框
 */
class ShowLoadingRunnable implements Runnable {

	final UserActivity activity;

	ShowLoadingRunnable(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The isLoadingShowing check stops repeated posts from stacking dialogs. A new dialog
		// replaces the stored reference each time.
		if (!activity.isLoadingShowing()) {
			activity.loadingDialog = new LoadingDialog(activity, R.string.comm_dlg_submit_tip);
			activity.loadingDialog.show();
		}
	}
}
