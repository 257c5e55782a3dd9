/*
 * Shows the alert for a failed password reset on the main thread, looking the return code up in
 * ApiCodeMessages.registerLoginErrors and falling back to api_code_xxxx when it is absent. The
 * activity is reached through the submit listener held by the reset runnable.
 */
package com.selteza.app.activities;

import com.selteza.app.R;
import com.selteza.app.api.ApiCodeMessages;
import com.selteza.app.api.model.BaseResponse;

class ForgetStep3ErrorRunnable implements Runnable {

    final ForgetStep3ResetPasswordRunnable parent;

    private final BaseResponse resp;

    ForgetStep3ErrorRunnable(ForgetStep3ResetPasswordRunnable r, BaseResponse r2) {
        parent = r;
        resp = r2;
    }

    @Override
    public void run() {
        if (ApiCodeMessages.registerLoginErrors.containsKey(resp.getReturncode())) {
            int errResId = ApiCodeMessages.registerLoginErrors.get(resp
                    .getReturncode());
            parent.parent.activity.showAlertById(errResId);
        } else {
            parent.parent.activity.showAlertById(R.string.api_code_xxxx);
        }
    }
}
