/*
 * Handles a long press on a contact search result. It reads the SortKey at that position and only
 * acts on numbers that MobileUtil treats as CMCC or non-standard service numbers. Those numbers
 * get, in this order of checks, a login prompt, a call-yourself alert, an invalid-call dialog or
 * the call-out flow.
 */
package com.selteza.app.activities;

import android.view.View;
import android.widget.AdapterView;

import com.selteza.app.R;
import com.selteza.app.data.SortKey;
import com.selteza.app.util.DialogUtils;
import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.UserStateManager;

class ContactSearchLongClickListener implements AdapterView.OnItemLongClickListener {

	final ContactSearchActivity searchActivity;
	ContactSearchLongClickListener(ContactSearchActivity a) {
		searchActivity=a;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		Logger.info("进入长按选择号码");
		boolean consumed = true;
		SortKey sk = searchActivity.adapter.getResult(position);
		// A position with no SortKey still returns true, so the press counts as handled.
		if(sk!=null){
			// The number comes from getAbbreviation and the display name from getPinyin.
			final String phone = sk.getAbbreviation();
			final String name = sk.getPinyin();
			if(MobileUtil.isCmcc(phone)
					|| MobileUtil.isNonStandardServiceNumber(phone)){
				// 弹出打电话对话框
				UserStateManager usm = UserStateManager.getInstance();
				if( !usm.isLoggedIn() ) {
					searchActivity.promptLogin("ContactSearch");
				}
				else if( usm.isOwnOrViceNumber(phone)) {
					searchActivity.showAlertById(R.string.dlg_call_self);
				}
				else if(MobileUtil.isNonStandardServiceNumber(phone)){
					// 对话框提示
					DialogUtils.showInvalidCallDialog(searchActivity,name,phone);
				}
				else {
					DialogUtils.showOrStartCallout(searchActivity, name, phone);
				}
			}
			else{
				// Any other number leaves the long press unconsumed for the list to handle.
				consumed = false;
			}
		}
		return consumed;
	}

}
