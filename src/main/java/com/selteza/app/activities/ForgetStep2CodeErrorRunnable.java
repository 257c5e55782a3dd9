/*
 * Shows an alert on the main thread after a failed code request: the string resource that
 * ApiCodeMessages.basicErrors maps the return code to, or the generic api_code_xxxx message when
 * the code has no entry.
 */
package com.selteza.app.activities;

import com.selteza.app.R;
import com.selteza.app.api.ApiCodeMessages;
import com.selteza.app.api.model.SendCodeResponse;

class ForgetStep2CodeErrorRunnable implements Runnable {

    final ForgetStep2CodeRequestRunnable parent;

    private final SendCodeResponse resp;

    ForgetStep2CodeErrorRunnable(ForgetStep2CodeRequestRunnable r, SendCodeResponse r2) {
        parent = r;
        resp = r2;
    }

    @Override
    public void run() {
        if (ApiCodeMessages.basicErrors.containsKey(resp.getReturncode())) {
            int errResId = ApiCodeMessages.basicErrors.get(resp.getReturncode());
            parent.activity.showAlertById(errResId);
        } else {
            parent.activity.showAlertById(R.string.api_code_xxxx);
        }
    }
}
