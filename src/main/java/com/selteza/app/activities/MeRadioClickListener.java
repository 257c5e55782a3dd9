/*
 * Click handler on MeActivity that opens MeRadioActivity through an explicit intent, passing no
 * extras.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class MeRadioClickListener implements View.OnClickListener {
    final MeActivity activity;

    MeRadioClickListener(MeActivity meActivity) {
        this.activity = meActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, MeRadioActivity.class);
        this.activity.startActivity(intent);
    }
}
