/*
 * Click handler that finishes MeViceIntroActivity, returning to the screen beneath it.
 */
package com.selteza.app.activities;

import android.view.View;

class MeViceIntroBackListener implements View.OnClickListener {
    final MeViceIntroActivity activity;

    MeViceIntroBackListener(MeViceIntroActivity meViceIntroActivity) {
        this.activity = meViceIntroActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
