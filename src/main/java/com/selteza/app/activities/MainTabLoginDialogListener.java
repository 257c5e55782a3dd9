/*
 * Dialog button handler that opens StartMeActivity so the user can log in, after first recording
 * "Main" in the application's static pendingPage field.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.selteza.app.CD12530Application;

class MainTabLoginDialogListener implements DialogInterface.OnClickListener {
    final MainTabActivity activity;

    MainTabLoginDialogListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Written before startActivity, so the value is already set by the time StartMeActivity is
        // created.
        CD12530Application.pendingPage = "Main";
        Intent intent = new Intent(this.activity, StartMeActivity.class);
        this.activity.startActivity(intent);
    }
}
