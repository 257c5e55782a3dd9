/*
 * On a long press of a contact's phone number, runs the same login and own-number checks as a tap.
 * It then hands the number and the contact's name to showOrStartCallout instead of starting a
 * default callout.
 */
package com.selteza.app.activities;

import android.view.View;
import android.widget.AdapterView;

import com.selteza.app.R;
import com.selteza.app.calllog2.PhoneNumberAdapter;
import com.selteza.app.util.DialogUtils;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;

class ContactDetailsItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ContactDetailsActivity activity;
	ContactDetailsItemLongClickListener(ContactDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Logger.info("进入长按选择号码");
		String number = ((PhoneNumberAdapter) parent.getAdapter()).getItemText(position);
		
		// 执行登录检查
		UserStateManager userState = UserStateManager.getInstance();
		
		if(!userState.isLoggedIn()) {
			activity.promptLogin("ContactDetails");
		} else if(userState.isOwnOrViceNumber(number)) {
			activity.showAlertById(R.string.dlg_call_self);
		} else {
			DialogUtils.showOrStartCallout(activity, activity.contactName, number);
		}

		// The press is always reported as consumed, even when only a login prompt or an alert was
		// shown.
		return true;
	}
}
