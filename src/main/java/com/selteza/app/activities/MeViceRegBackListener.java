/*
 * Click handler that finishes MeViceRegActivity and goes back.
 */
package com.selteza.app.activities;

import android.view.View;

class MeViceRegBackListener implements View.OnClickListener {
    final MeViceRegActivity activity;

    MeViceRegBackListener(MeViceRegActivity meViceRegActivity) {
        this.activity = meViceRegActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
