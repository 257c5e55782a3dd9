/*
 * Back-button click handler that finishes MeChargeFreeActivity and returns to whatever screen sits
 * beneath it.
 */
package com.selteza.app.activities;

import android.view.View;

class MeChargeFreeBackListener implements View.OnClickListener {
    final MeChargeFreeActivity activity;

    MeChargeFreeBackListener(MeChargeFreeActivity meChargeFreeActivity) {
        this.activity = meChargeFreeActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
