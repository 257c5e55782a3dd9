/*
 * Click listener that closes AuthenticatorActivity when the back button is clicked, without
 * setting any result.
 */
package com.selteza.app.sync;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final AuthenticatorActivity activity;
	
	FinishClickListener(AuthenticatorActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}
}
