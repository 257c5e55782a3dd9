/*
 * Click handler that finishes MeRadioActivity, going back to the previous screen.
 */
package com.selteza.app.activities;

import android.view.View;

class MeRadioBackListener implements View.OnClickListener {
    final MeRadioActivity activity;

    MeRadioBackListener(MeRadioActivity meRadioActivity) {
        this.activity = meRadioActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
