/*
 * Shows the login failure alert, picking the message resource mapped to the return code in
 * ApiCodeMessages.loginErrors. owner.owner.owner walks from the request to the submit listener to
 * the login activity.
 */
package com.selteza.app.activities;

import com.selteza.app.R;
import com.selteza.app.api.ApiCodeMessages;
import com.selteza.app.api.model.BaseResponse;

/**
 * 登录失败
 */
class LoginErrorRunnable implements Runnable {
    final LoginRequestRunnable owner;
    private final BaseResponse response;
    LoginErrorRunnable(LoginRequestRunnable owner, BaseResponse response) {
        this.owner = owner; this.response = response;
    }

    public void run() {
        // A code missing from the table falls back to the generic api_code_xxxx string.
        if (ApiCodeMessages.loginErrors.containsKey(response.getReturncode())) {
            owner.owner.owner.showAlertById(ApiCodeMessages.loginErrors.get(response.getReturncode()).intValue());
        } else {
            owner.owner.owner.showAlertById(R.string.api_code_xxxx);
        }
    }
}
