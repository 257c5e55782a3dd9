/*
 * Login button handler: it reads and normalizes the phone number, validates the number and then
 * the password, and starts LoginTask on a DaemonThread behind a loading dialog.
 */
package com.selteza.app.sync;

import android.view.View;

import com.selteza.app.R;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.LoadingDialog;

class LoginClickListener implements View.OnClickListener {
	
	final AuthenticatorActivity activity;
	
	LoginClickListener(AuthenticatorActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The values are written to the activity's fields before validation, because LoginTask and
		// the result runnables read them from there.
		activity.username = (MobileUtil.normalizePhone(activity.phoneEdit.getText().toString()));
		activity.password = (activity.passwordEdit.getText().toString()) ;
		
		// A blank number, or one whose carrier result is not the "CMCC" constant, shows the phone
		// hint; the password is checked only after the number passes.
		if ((StringUtils.isBlank(activity.username)) || (MobileUtil.judgeCarrierByPrefix(activity.username) != "CMCC")) {
			activity.showTipById(R.string.reg_phone_edit_hint);
		} else if (StringUtils.isBlank(activity.password)) {
			activity.showTipById(R.string.reg_pwd_edit_hint);
		} else {
			final LoadingDialog dialog = new LoadingDialog(activity, R.string.dlg_load_tip);
			// The dialog is shown on the UI thread before the background work starts; LoginTask
			// later posts its dismissal.
			dialog.show();
			new DaemonThread(new LoginTask(this, dialog)).start();
		}
	}
}
