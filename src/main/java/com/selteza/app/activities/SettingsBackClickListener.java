/*
 * Closes the settings screen when its back view is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener {
	final SettingsActivity activity;
	SettingsBackClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
