/*
 * Click handler on MeActivity that opens MeChargeFreeActivity through an explicit intent, with no
 * extras attached to the intent.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class MeChargeFreeClickListener implements View.OnClickListener {
    final MeActivity activity;

    MeChargeFreeClickListener(MeActivity meActivity) {
        this.activity = meActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, MeChargeFreeActivity.class);
        this.activity.startActivity(intent);
    }
}
