/*
 * Opens UserAgreementActivity over registration step one when the bound view is clicked; step one
 * is not finished, so it stays on the back stack.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class RegStep1AgreementClickListener implements View.OnClickListener {
	final RegStep1Activity activity;
	RegStep1AgreementClickListener(RegStep1Activity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        activity.startActivity(intent);
    }
}
