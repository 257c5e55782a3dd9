/*
 * Handles the keypad's extra button. A logged-in user goes to MeChargeFreeActivity, and anyone
 * else goes to StartMeActivity.
 */
package com.selteza.app.activities;

import android.content.Intent;

import com.selteza.app.CD12530Application;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.T9KeypadView;

class T9CallListener implements T9KeypadView.OnWhatClickListener {

    final TalkActivity activity;

    /**
     * Create a T9CallListener instance.
     *
     */
    T9CallListener(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWhatClick() {
        if (UserStateManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity, MeChargeFreeActivity.class);
            activity.startActivity(intent);
        } else {
            // Sets the application-wide static pendingPage to "Main" before launching
            // StartMeActivity, as TalkDialogStartMeListener also does.
            CD12530Application.pendingPage = "Main";
            Intent intent = new Intent(activity, StartMeActivity.class);
            activity.startActivity(intent);
        }
    }
}
