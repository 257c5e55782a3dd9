/*
 * Opens the login screen from the start screen. It starts LoginActivity with an explicit intent
 * using StartMeActivity as context; the start screen is not finished here.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class StartMeLoginClickListener implements View.OnClickListener {
    final StartMeActivity activity;

    StartMeLoginClickListener(StartMeActivity paramStartMeActivity) {
        this.activity = paramStartMeActivity;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(localIntent);
    }
}
