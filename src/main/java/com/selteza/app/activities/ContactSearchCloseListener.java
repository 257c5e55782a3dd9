/*
 * Finishes the contact search screen when its close view is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

class ContactSearchCloseListener implements View.OnClickListener {
	final ContactSearchActivity activity;
	ContactSearchCloseListener(ContactSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
