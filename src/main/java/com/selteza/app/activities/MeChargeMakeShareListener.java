/*
 * Click handler inside MeChargeMakeActivity that opens ShareAppActivity through an explicit intent
 * with no extras attached.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class MeChargeMakeShareListener implements View.OnClickListener {
    final MeChargeMakeActivity activity;

    MeChargeMakeShareListener(MeChargeMakeActivity meChargeMakeActivity) {
        this.activity = meChargeMakeActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ShareAppActivity.class);
        this.activity.startActivity(intent);
    }
}
