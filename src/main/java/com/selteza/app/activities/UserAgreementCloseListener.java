/*
 * Finishes the user agreement screen when its close view is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

class UserAgreementCloseListener implements View.OnClickListener {
	final UserAgreementActivity activity;
	UserAgreementCloseListener(UserAgreementActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
