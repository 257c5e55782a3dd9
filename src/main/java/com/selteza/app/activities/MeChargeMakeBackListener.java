/*
 * Click handler that closes MeChargeMakeActivity by finishing it, returning to the screen below.
 */
package com.selteza.app.activities;

import android.view.View;

class MeChargeMakeBackListener implements View.OnClickListener {
    final MeChargeMakeActivity activity;

    MeChargeMakeBackListener(MeChargeMakeActivity meChargeMakeActivity) {
        this.activity = meChargeMakeActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
