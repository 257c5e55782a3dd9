/*
 * Dialog button handler that sends the user to StartMeActivity after setting the application's
 * pendingPage to "Main", the same step T9CallListener takes for users who are not logged in.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.selteza.app.CD12530Application;

class TalkDialogStartMeListener implements
        DialogInterface.OnClickListener {

    final TalkActivity activity;

    /**
     * Create a TalkDialogStartMeListener instance.
     *
     */
    TalkDialogStartMeListener(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CD12530Application.pendingPage = "Main";

        Intent intent = new Intent(activity, StartMeActivity.class);
        activity.startActivity(intent);
    }
}
