/*
 * Fills the step-two code field with a code reported by SmsContentObserver, but only while
 * activity.codeSent is false and the code is not blank.
 */
package com.selteza.app.activities;

import com.selteza.app.calllog2.SmsContentObserver;
import com.selteza.app.util.StringUtils;

class CodeInputCallback implements SmsContentObserver.OnCodeListener {
	final RegStep2Activity activity;
	CodeInputCallback(RegStep2Activity activity) {
		this.activity = activity;
	}
    @Override
    public void onCodeReceived(String code) {
        if (!activity.codeSent && !(StringUtils.isBlank(code))) {
            activity.codeEdit.setText(code);
            // Puts the cursor after the last character so further typing appends to the code.
            activity.codeEdit.setSelection(code.length());
        }
    }
}
