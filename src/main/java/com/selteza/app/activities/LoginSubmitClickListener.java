/*
 * Validates the phone and password typed on the login screen, checking the phone first. Only when
 * both pass does it show a loading dialog and start the login request on a DaemonThread; otherwise
 * it shows the matching hint tip.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.R;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.LoadingDialog;

/**
 * 提交登录
 */
class LoginSubmitClickListener implements View.OnClickListener {
    final LoginActivity owner;
    LoginSubmitClickListener(LoginActivity owner) { this.owner = owner; }

    public void onClick(View view) {
        // The phone is normalized before both the check and the request, so the server receives
        // the normalized form.
        String phone = MobileUtil.normalizePhone(owner.phoneEdit.getText().toString());
        String pwd = owner.pwdEdit.getText().toString();

        // The phone must be non-blank and its prefix must map to the one carrier value checked
        // here. Otherwise the phone hint is shown and the password is never checked.
        if (!StringUtils.isBlank(phone) && MobileUtil.judgeCarrierByPrefix(phone) == "CMCC") {
            if (!StringUtils.isBlank(pwd)) {
                LoadingDialog dialog;
                dialog = new LoadingDialog(owner, R.string.dlg_load_tip);
                dialog.show();

                DaemonThread thread = new DaemonThread(new LoginRequestRunnable(this, phone, pwd, dialog));
                thread.start();
            } else {
                owner.showTipById(R.string.reg_pwd_edit_hint);
            }
        } else {
            owner.showTipById(R.string.reg_phone_edit_hint);
        }
    }
}
