/*
 * Handles a tap on a contact's phone number. A number that is not a non-standard service number is
 * dialed at once with ACTION_CALL. A non-standard one needs a logged-in user and a number other
 * than the user's own or vice number, and then gets the invalid-call dialog with the contact's
 * name.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.selteza.app.R;
import com.selteza.app.calllog2.PhoneNumberAdapter;
import com.selteza.app.util.DialogUtils;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.UserStateManager;

class ContactDetailsCallListener implements AdapterView.OnItemClickListener {
	final ContactDetailsActivity activity;
	ContactDetailsCallListener(ContactDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String phoneNumber = ((PhoneNumberAdapter) parent.getAdapter()).getItemText(position);
		if(!MobileUtil.isNonStandardServiceNumber(phoneNumber)) {
			// 直接拨打
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
			activity.startActivity(intent);
		} else {
			// 执行登录检查
			UserStateManager userState = UserStateManager.getInstance();
			
			// The login prompt comes first, so the own-number check runs only for a logged-in
			// user.
			if(!userState.isLoggedIn()) {
				activity.promptLogin("ContactDetails");
			} else if(userState.isOwnOrViceNumber(phoneNumber)) {
				activity.showAlertById(R.string.dlg_call_self);
			} else {
				DialogUtils.showInvalidCallDialog(activity, activity.contactName, phoneNumber);
			}
		}
	}
}
