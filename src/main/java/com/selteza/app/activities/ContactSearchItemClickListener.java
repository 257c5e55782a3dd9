/*
 * Dials, or starts a callout for, a tapped search result. The number comes from the SortKey's
 * abbreviation and the display name from its pinyin. Numbers that are neither isCmcc nor
 * non-standard service numbers are dialed at once. The rest need a logged-in user and a number
 * other than the own or vice number.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.selteza.app.R;
import com.selteza.app.data.SortKey;
import com.selteza.app.util.DialogUtils;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.UserStateManager;

class ContactSearchItemClickListener implements AdapterView.OnItemClickListener {
	final ContactSearchActivity activity;

	ContactSearchItemClickListener(ContactSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SortKey item = activity.adapter.getResult(position);
		// A null result at this position makes the tap do nothing.
		if(item != null) {
			String number = item.getAbbreviation();

			String alias = item.getPinyin();

			if(!MobileUtil.isCmcc(number) && !MobileUtil.isNonStandardServiceNumber(number)) {
				// 直接拨打
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
				activity.startActivity(intent);
			} else {
				UserStateManager userState = UserStateManager.getInstance();

				if(!userState.isLoggedIn()) {
					activity.promptLogin("ContactSearch");
				} else if(userState.isOwnOrViceNumber(number)) {
					activity.showAlertById(R.string.dlg_call_self);
				} else {
					// Non-standard service numbers get the invalid-call dialog, and all others
					// start a default callout.
					if(MobileUtil.isNonStandardServiceNumber(number))
						DialogUtils.showInvalidCallDialog(activity, alias, number);
					else
						DialogUtils.startCalloutWithDefault(activity, alias, number);
				}
			}
		}

	}

}
