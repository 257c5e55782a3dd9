/*
 * Opens the first registration step when the register button on the start screen is clicked. It
 * starts RegStep1Activity with an explicit intent; StartMeActivity is not finished here.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class StartMeRegisterClickListener implements View.OnClickListener {
    final StartMeActivity activity;

    StartMeRegisterClickListener(StartMeActivity paramStartMeActivity) {
        this.activity = paramStartMeActivity;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.activity, RegStep1Activity.class);
        this.activity.startActivity(localIntent);
    }
}
