/*
 * Runs on the main thread after a code request whose return code was not success, and turns that
 * return code into an alert. Codes listed in ApiCodeMessages.basicErrors show their own message,
 * and any other code shows the api_code_xxxx string.
 */
package com.selteza.app.activities;

import com.selteza.app.R;
import com.selteza.app.api.ApiCodeMessages;
import com.selteza.app.api.model.SendCodeResponse;

class CodeRequestFailRunnable implements Runnable {
	final CodeRequestRunnable parent;
    private final SendCodeResponse result;
    CodeRequestFailRunnable(CodeRequestRunnable parent, SendCodeResponse result) {
    	this.parent = parent;
        this.result = result;
    }
    @Override
    public void run() {
        if (ApiCodeMessages.basicErrors.containsKey(result
                .getReturncode())) {
            parent.activity.showAlertById((ApiCodeMessages.basicErrors.get(result
                    .getReturncode())));
        } else {
            parent.activity.showAlertById(R.string.api_code_xxxx);
        }
    }
}
