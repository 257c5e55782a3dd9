/*
 * Checks the phone number on registration step one before moving to step two. The normalized
 * number must be non-blank and match the CMCC carrier, and the agreement box must be ticked.
 * Otherwise a tip or an alert names the check that failed.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selteza.app.R;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.StringUtils;

class RegStep1NextClickListener implements View.OnClickListener {
	final RegStep1Activity activity;
	RegStep1NextClickListener(RegStep1Activity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
        // Normalization runs before every check, so the blank test, the carrier test and the
        // passed-on value all use the cleaned number.
        String phone = MobileUtil.normalizePhone(activity.phoneEdit.getText()
                .toString());

        if (StringUtils.isBlank(phone)) {
        	activity.showTipById(R.string.reg_phone_edit_hint);
        } else if(MobileUtil.judgeCarrierByPrefix(phone) != "CMCC") {
            // Builds the alert from the dlg_reg_num_invalid format with the number inserted.
            String format = activity.getResources().getString(R.string.dlg_reg_num_invalid);
            String message = String.format(format,
            		phone);
            activity.showAlert(message);
        } else if(!activity.agreementCheckBox.isChecked()) {
        	activity.showAlertById(R.string.dlg_reg_ment_nocheck);
        } else {
            Bundle pushBundle = new Bundle();
            // The normalized number, not the raw field text, is passed to step two under
            // REG_PHONE.
            pushBundle.putString("REG_PHONE", phone);

            Intent intent = new Intent(activity, RegStep2Activity.class);
            intent.putExtras(pushBundle);
            activity.startActivity(intent);
        }
    }
}
