/*
 * Closes registration step one when its back view is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

class RegStep1BackClickListener implements View.OnClickListener {
	final RegStep1Activity activity;
	RegStep1BackClickListener(RegStep1Activity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
