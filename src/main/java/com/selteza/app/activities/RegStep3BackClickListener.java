/*
 * Closes registration step three when its back view is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

class RegStep3BackClickListener implements View.OnClickListener {
	final RegStep3Activity activity;
	RegStep3BackClickListener(RegStep3Activity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
