/*
 * Sends a logged-in user to the vice-number screens. The user goes to MeViceSettingActivity when
 * their vice configuration lists at least one vice, and otherwise to MeViceRegActivity to register
 * one. A logged-out user gets only a verbose log entry and no navigation.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

import com.selteza.app.data.AppConfig;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;

class MeViceEntryClickListener implements View.OnClickListener {
    final MeActivity activity;

    MeViceEntryClickListener(MeActivity meActivity) {
        this.activity = meActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        AppConfig config;
        UserStateManager manager = UserStateManager.getInstance();
        if (!manager.isLoggedIn()) {
            Logger.verbose("用户未登录");
            return;
        }
        // A null config, a null vice array and an empty array all fall through to the registration
        // screen.
        if ((config = manager.getViceInfo()) != null && config.getVices() != null && config.getVices().length > 0) {
            Intent intent = new Intent(this.activity, MeViceSettingActivity.class);
            this.activity.startActivity(intent);
            return;
        }
        Intent intent2 = new Intent(this.activity, MeViceRegActivity.class);
        this.activity.startActivity(intent2);
    }
}
