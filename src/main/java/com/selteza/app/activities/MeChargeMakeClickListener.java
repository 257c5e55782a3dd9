/*
 * Click handler on MeActivity that starts MeChargeMakeActivity through an explicit intent carrying
 * no extras.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class MeChargeMakeClickListener implements View.OnClickListener {
    final MeActivity activity;

    MeChargeMakeClickListener(MeActivity meActivity) {
        this.activity = meActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, MeChargeMakeActivity.class);
        this.activity.startActivity(intent);
    }
}
