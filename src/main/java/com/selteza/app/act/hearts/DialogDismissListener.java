/*
 * Ends the page when the retry dialog closes, unless the retry button cleared handled first or the
 * page is already finishing.
 */
package com.selteza.app.act.hearts;

import android.content.DialogInterface;

/**
 * 重试框关闭且没有选择重试时结束页面
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {

	final LineCallOutActivity activity;

	DialogDismissListener(LineCallOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (activity.handled && !activity.isFinishing()) {
			activity.finishWithResult(true, null, null);
		}
	}
}
