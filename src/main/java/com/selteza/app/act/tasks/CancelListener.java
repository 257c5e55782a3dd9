/*
 * Finishes the task page when the loading dialog is cancelled.
 */
package com.selteza.app.act.tasks;

import android.content.DialogInterface;

/**
 * 加载任务时按返回键取消则关闭页面
 */
class CancelListener implements DialogInterface.OnCancelListener {

	final TaskActivity activity;

	CancelListener(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
