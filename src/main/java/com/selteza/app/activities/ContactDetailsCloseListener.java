/*
 * Finishes the contact details screen when its close view is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

class ContactDetailsCloseListener implements View.OnClickListener{
	final ContactDetailsActivity activity;
	ContactDetailsCloseListener(ContactDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
