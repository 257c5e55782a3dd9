/*
 * Logs the user out from settings by clearing the saved user state and resetting the application's
 * data manager, then returns to MainTabActivity.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

import com.selteza.app.CD12530Application;
import com.selteza.app.util.UserStateManager;

class LogoutClickListener implements View.OnClickListener {
	final SettingsActivity activity;
	LogoutClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
        UserStateManager.getInstance().clearUserState();
        CD12530Application.getInstance().dataManager.reset();
        Intent intent = new Intent(activity, MainTabActivity.class);
        // CLEAR_TOP removes any activities above an existing MainTabActivity in the task, and
        // finish() closes settings itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
