/*
 * Shows why registration failed, on the main thread. Return code 200004 opens
 * showRegisteredDialog, and codes in ApiCodeMessages.accountErrors show their mapped message. Any
 * other code shows api_code_xxxx.
 */
package com.selteza.app.activities;

import com.selteza.app.R;
import com.selteza.app.api.ApiCodeMessages;
import com.selteza.app.api.model.BaseResponse;

class RegisterFailRunnable implements Runnable {
	final RegisterRunnable parent;
    private final BaseResponse result;
    RegisterFailRunnable(RegisterRunnable parent, BaseResponse result) {
    	this.parent = parent;
        this.result = result;
    }
    @Override
    public void run() {

        if ("200004".equals(result.getReturncode())) {
            parent.parent.activity.showRegisteredDialog();
        } else if (ApiCodeMessages.accountErrors.containsKey(result
                .getReturncode())) {
            parent.parent.activity.showAlertById(ApiCodeMessages.accountErrors
                    .get(result.getReturncode()));
        } else {
            parent.parent.activity.showAlertById(R.string.api_code_xxxx);
        }
    }
}
