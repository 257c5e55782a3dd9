/*
 * Retry button: clears callHandled so that the dismiss which follows this click does not finish
 * the page, then restarts polling.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

/**
 * 提示框: 重新连线
 */
class SystemRetryListener implements DialogInterface.OnClickListener {

	final MysterylineCalloutActivity activity;

	SystemRetryListener(MysterylineCalloutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.callHandled = false;
		activity.startPolling();
	}
}
