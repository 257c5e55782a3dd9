/*
 * Calls changePassword for the recovery phone on a worker thread, then posts the outcome to the
 * main looper: the loading dialog is always dismissed first, followed by the success runnable on a
 * 000000 return code or the error alert for any other code.
 */
package com.selteza.app.activities;

import android.os.Handler;

import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.BaseResponse;
import com.selteza.app.widget.LoadingDialog;

class ForgetStep3ResetPasswordRunnable implements Runnable {

    final ForgetStep3SubmitClickListener parent;

    private final String password;

    private final LoadingDialog loading;

    ForgetStep3ResetPasswordRunnable(ForgetStep3SubmitClickListener l, String psw, LoadingDialog dlg) {
        parent = l;
        password = psw;
        loading = dlg;
    }

    @Override
    public void run() {
        ServiceClient client = new ServiceClient();
        BaseResponse resp = client.changePassword(parent.activity.forgetPhone,
                password);
        // Dismiss is queued ahead of the outcome runnable on the same looper, so the dialog closes
        // before the alert or the page change.
        new Handler(parent.activity.getMainLooper())
                .post(new ForgetStep3DismissRunnable(this, loading));
        if ("000000".equals(resp.getReturncode())) {
            // 密码重置成功
            new Handler(parent.activity.getMainLooper())
                    .post(new ForgetStep3LoginSuccessRunnable(this, password));
        } else {
            new Handler(parent.activity.getMainLooper())
                    .post(new ForgetStep3ErrorRunnable(this, resp));
        }
    }
}
