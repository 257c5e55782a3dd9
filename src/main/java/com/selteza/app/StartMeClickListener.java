/*
 * Dialog button listener that stores its page value in the static CD12530Application.pendingPage
 * and then starts StartMeActivity from the BaseFragment.
 */
package com.selteza.app;

import android.content.DialogInterface;
import android.content.Intent;

import com.selteza.app.activities.StartMeActivity;

class StartMeClickListener implements DialogInterface.OnClickListener {
    final BaseFragment ui;
    private final String me;

    StartMeClickListener(BaseFragment baseFragment, String me) {
        this.ui = baseFragment;
        this.me = me;
    }

    public void onClick(DialogInterface dialog,
            int which) {
            // pendingPage is written before startActivity, so the value is already in place when
            // the new activity is launched.
            CD12530Application.pendingPage = this.me;
            Intent localIntent = new Intent(this.ui.getActivity(),
                    StartMeActivity.class);
            this.ui.startActivity(localIntent);
    }
}
