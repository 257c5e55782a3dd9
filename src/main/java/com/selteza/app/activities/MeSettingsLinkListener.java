/*
 * Click handler for a settings link on MeActivity that opens the same SettingsActivity, also with
 * no extras.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class MeSettingsLinkListener implements View.OnClickListener {
    final MeActivity activity;

    MeSettingsLinkListener(MeActivity meActivity) {
        this.activity = meActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, SettingsActivity.class);
        this.activity.startActivity(intent);
    }
}
