/*
 * Give-up button: finishes the callout page at once, whatever callHandled holds, unlike the
 * dismiss listener.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

/**
 * 提示框: 放弃连线
 */
class TipCancelListener implements DialogInterface.OnClickListener {

	final MysterylineCalloutActivity activity;

	TipCancelListener(MysterylineCalloutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
