/*
 * Click handler on MeActivity that opens EventsActivity through an explicit intent carrying no
 * extras.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class MeEventsClickListener implements View.OnClickListener {
    final MeActivity activity;

    MeEventsClickListener(MeActivity meActivity) {
        this.activity = meActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, EventsActivity.class);
        this.activity.startActivity(intent);
    }
}
