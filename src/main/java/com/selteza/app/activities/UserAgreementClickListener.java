/*
 * Opens UserAgreementActivity from settings; settings is not finished, so it stays open
 * underneath.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class UserAgreementClickListener implements View.OnClickListener {
	final SettingsActivity activity;
	UserAgreementClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        activity.startActivity(intent);
    }
}
