/*
 * Empties the search field on click, which any TextWatcher on that field sees as an edit.
 */
package com.selteza.app.activities;

import android.view.View;

class ContactSearchClearListener implements View.OnClickListener {
	final ContactSearchActivity activity;
	ContactSearchClearListener(ContactSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.searchText.setText("");
	}
}
