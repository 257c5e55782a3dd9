/*
 * Click handler on MeActivity that starts ShareAppActivity through an explicit intent, with no
 * extras attached.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class MeShareAppClickListener implements View.OnClickListener {
    final MeActivity activity;

    MeShareAppClickListener(MeActivity meActivity) {
        this.activity = meActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ShareAppActivity.class);
        this.activity.startActivity(intent);
    }
}
