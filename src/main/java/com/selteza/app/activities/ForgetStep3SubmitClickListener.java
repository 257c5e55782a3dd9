/*
 * Validates the new password on the last recovery step and, when it passes, shows a loading dialog
 * and runs ForgetStep3ResetPasswordRunnable with the password on a new thread.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.R;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.LoadingDialog;

class ForgetStep3SubmitClickListener implements View.OnClickListener {

    final ForgetStep3Activity activity;

    ForgetStep3SubmitClickListener(ForgetStep3Activity peer) {
        activity = peer;
    }

    @Override
    public void onClick(View v) {
        String password = activity.passwordEdit.getText().toString();
        if (StringUtils.isBlank(password)) {
            activity.showTipById(R.string.reg_pwd_edit_hint);
        } else if (password.startsWith(" ") || password.endsWith(" ") || password.length() < 6) {
            // 密码首尾有空格或少于6位
            activity.showTipById(R.string.reg_input_pwd_tip);
        } else {
            LoadingDialog dlg = new LoadingDialog(activity,
                    R.string.dlg_load_tip);
            dlg.show();
            new Thread(new ForgetStep3ResetPasswordRunnable(this, password, dlg))
                    .start();
        }

    }
}
