/*
 * Checks the typed verification code on step two and, when it matches, opens step three with the
 * same phone number under REG_PHONE.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selteza.app.R;
import com.selteza.app.util.StringUtils;

class RegStep2NextClickListener implements View.OnClickListener {
	final RegStep2Activity activity;
	RegStep2NextClickListener(RegStep2Activity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
        String code = activity.codeEdit.getText().toString().trim();

        // The input is trimmed first, so a code typed with surrounding spaces still matches.
        if (StringUtils.isBlank(code)) {
            activity.showTipById(R.string.reg_code_edit_hint);
        } else if (code.equals(activity.countdownText)) {

            Bundle pushBundle = new Bundle();
            pushBundle.putString("REG_PHONE", activity.phone);

            Intent intent = new Intent(activity, RegStep3Activity.class);
            intent.putExtras(pushBundle);
            activity.startActivity(intent);
        } else {
            activity.showTipById(R.string.reg_code_input_failed);
        }
    }
}
