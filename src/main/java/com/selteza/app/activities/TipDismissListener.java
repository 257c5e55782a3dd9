/*
 * Ends the callout page when the tip dialog closes, provided callHandled is still true; a retry
 * clears the flag before this runs.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

/**
 * 提示框关闭且没有选择重试时结束页面
 */
class TipDismissListener implements DialogInterface.OnDismissListener {

	final MysterylineCalloutActivity activity;

	TipDismissListener(MysterylineCalloutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (activity.callHandled) {
			activity.finish();
		}
	}
}
