/*
 * Click handler inside MeChargeMakeActivity that opens EventsActivity on top of it through an
 * explicit intent that carries no extras.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class MeChargeMakeEventsListener implements View.OnClickListener {
    final MeChargeMakeActivity activity;

    MeChargeMakeEventsListener(MeChargeMakeActivity meChargeMakeActivity) {
        this.activity = meChargeMakeActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, EventsActivity.class);
        this.activity.startActivity(intent);
    }
}
