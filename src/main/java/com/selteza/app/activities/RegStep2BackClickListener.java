/*
 * Closes registration step two when its back view is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

class RegStep2BackClickListener implements View.OnClickListener {
	final RegStep2Activity activity;
	RegStep2BackClickListener(RegStep2Activity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
