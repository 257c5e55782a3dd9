/*
 * Retry button of the retry dialog. It clears handled and then starts a new call watcher on the
 * line-call page.
 */
package com.selteza.app.act.hearts;

import android.content.DialogInterface;

/**
 * 重试框: 重新连线
 */
class RetryClickListener implements DialogInterface.OnClickListener {

	final LineCallOutActivity activity;

	RetryClickListener(LineCallOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The flag is cleared before the dialog closes so that DialogDismissListener, which checks
		// it on dismiss, does not end the page.
		activity.handled = false;
		activity.startCallWatcher();
	}
}
