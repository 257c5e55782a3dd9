/*
 * Finishes the vice settings activity when the view this listener is set on is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

class ViceSettingFinishClickListener implements View.OnClickListener {
	final MeViceSettingActivity activity;

	ViceSettingFinishClickListener(MeViceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
