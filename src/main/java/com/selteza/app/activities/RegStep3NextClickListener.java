/*
 * Checks the chosen password on step three and, when it is valid, registers on a background thread
 * while a loading dialog is shown.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.R;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.LoadingDialog;

class RegStep3NextClickListener implements View.OnClickListener {
	final RegStep3Activity activity;
	RegStep3NextClickListener(RegStep3Activity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
        String password = activity.pwdEdit.getText().toString();

        if (StringUtils.isBlank(password)) {
            activity.showTipById(R.string.reg_pwd_edit_hint);
        } else if (password.startsWith(" ") || password.endsWith(" ") || password.length() < 6) {
            activity.showTipById(R.string.reg_input_pwd_tip);
        } else {
            LoadingDialog loadingDialog = new LoadingDialog(activity,
                    R.string.dlg_load_tip);

            loadingDialog.show();
            // The network call runs on a new thread; RegisterRunnable posts the dialog dismissal
            // and the result back to the main looper.
            new Thread(new RegisterRunnable(this, password, loadingDialog))
                    .start();

        }
    }
}
