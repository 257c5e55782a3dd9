/*
 * Fills the code field from an incoming SMS code and moves the cursor to its end, ignoring blank
 * codes and any code arriving after countingDown has been set.
 */
package com.selteza.app.activities;

import com.selteza.app.calllog2.SmsContentObserver;
import com.selteza.app.util.StringUtils;

class ForgetStep2SmsCodeListener implements SmsContentObserver.OnCodeListener {

    final ForgetStep2Activity activity;

    ForgetStep2SmsCodeListener(ForgetStep2Activity peer) {
        activity = peer;
    }

    @Override
    public void onCodeReceived(String pin) {
        if (!activity.countingDown && !StringUtils.isBlank(pin)) {
            activity.codeEdit.setText(pin);
            activity.codeEdit.setSelection(pin.length());
        }
    }
}
