/*
 * Requests a verification code for activity.forgetPhone on a worker thread and reports back
 * through runnables posted to the main looper. While it runs, activity.codeRequested is true.
 * Every path closes the loading dialog; a 000000 return code also stores the received code on the
 * activity and starts the countdown, while any other code shows an error alert.
 */
package com.selteza.app.activities;

import android.os.Handler;

import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.SendCodeResponse;
import com.selteza.app.util.Logger;
import com.selteza.app.widget.LoadingDialog;

class ForgetStep2CodeRequestRunnable implements Runnable {

    final ForgetStep2Activity activity;

    private final LoadingDialog loading;

    ForgetStep2CodeRequestRunnable(ForgetStep2Activity peer, LoadingDialog dlg) {
        activity = peer;
        loading = dlg;
    }

    @Override
    public void run() {
        activity.codeRequested = true;
        try {
            ServiceClient client = new ServiceClient();

            SendCodeResponse resp = client.getVersionCode(activity.forgetPhone);
            // The dismiss is queued before the success or error runnable on the same looper, so
            // the dialog closes before the countdown or alert appears.
            new Handler(activity.getMainLooper())
                    .post(new ForgetStep2DismissRunnable(this, loading));
            if ("000000".equals(resp.getReturncode())) {
                // 获取验证码成功
                activity.code = resp.getCode();
                new Handler(activity.getMainLooper())
                        .post(new ForgetStep2CodeSuccessRunnable(this));
            } else {
                // 获取验证码失败
                new Handler(activity.getMainLooper())
                        .post(new ForgetStep2CodeErrorRunnable(this, resp));
            }
        } catch (Exception e) {
            // On an exception only the dialog is dismissed; no alert or countdown follows.
            Logger.error(e.getMessage(), e);
            new Handler(activity.getMainLooper())
                    .post(new ForgetStep2DismissRunnable(this, loading));
        }
        activity.codeRequested = false;
    }
}
