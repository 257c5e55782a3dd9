/*
 * Starts a callout with default settings for the tapped phone number. Before that, it checks that
 * a user is logged in and that the number is not the user's own or vice number. Unlike the
 * direct-call listener, it never dials with ACTION_CALL.
 */
package com.selteza.app.activities;

import android.view.View;
import android.widget.AdapterView;

import com.selteza.app.R;
import com.selteza.app.calllog2.PhoneNumberAdapter;
import com.selteza.app.util.DialogUtils;
import com.selteza.app.util.UserStateManager;

class ContactDetailsItemClickListener implements AdapterView.OnItemClickListener {
	final ContactDetailsActivity activity;
	ContactDetailsItemClickListener(ContactDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's adapter must be a PhoneNumberAdapter, otherwise this cast throws.
		String number = ((PhoneNumberAdapter) parent.getAdapter()).getItemText(position);
		
		// 执行登录检查
		UserStateManager userState = UserStateManager.getInstance();
		
		if(!userState.isLoggedIn()) {
			activity.promptLogin("ContactDetails");
		} else if(userState.isOwnOrViceNumber(number)) {
			activity.showAlertById(R.string.dlg_call_self);
		} else {
			DialogUtils.startCalloutWithDefault(activity, activity.contactName, number);
		}
	}
}
