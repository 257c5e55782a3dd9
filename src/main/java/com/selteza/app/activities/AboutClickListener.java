/*
 * Opens AboutActivity when the bound settings view is clicked, using the owning SettingsActivity
 * as the launch context.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
	final SettingsActivity activity;
	AboutClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }
}
