/*
 * Dialog handler that gives up on MysterylineCalloutActivity's callout and opens the system
 * dialer.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 提示框: 改用系统电话拨号
 */
class OpenSettingsListener implements DialogInterface.OnClickListener {

	final MysterylineCalloutActivity activity;

	OpenSettingsListener(MysterylineCalloutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL));
		activity.finish();
	}
}
