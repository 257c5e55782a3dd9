/*
 * Finishes ForgetStep3Activity when its back button is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

class ForgetStep3BackClickListener implements View.OnClickListener {

    final ForgetStep3Activity activity;

    ForgetStep3BackClickListener(ForgetStep3Activity peer) {
        activity = peer;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
