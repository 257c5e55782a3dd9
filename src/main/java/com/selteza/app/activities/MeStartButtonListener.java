/*
 * Click handler on MeActivity that opens StartMeActivity through an explicit intent carrying no
 * extras.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class MeStartButtonListener implements View.OnClickListener {
    final MeActivity activity;

    MeStartButtonListener(MeActivity meActivity) {
        this.activity = meActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, StartMeActivity.class);
        this.activity.startActivity(intent);
    }
}
