/*
 * Click handler for the settings button on MeActivity that opens SettingsActivity through an
 * explicit intent carrying no extras.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class MeSettingsButtonListener implements View.OnClickListener {
    final MeActivity activity;

    MeSettingsButtonListener(MeActivity meActivity) {
        this.activity = meActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, SettingsActivity.class);
        this.activity.startActivity(intent);
    }
}
