/*
 * Click handler that finishes MeScoreActivity, returning to the prior screen.
 */
package com.selteza.app.activities;

import android.view.View;

class MeScoreBackListener implements View.OnClickListener {
    final MeScoreActivity activity;

    MeScoreBackListener(MeScoreActivity meScoreActivity) {
        this.activity = meScoreActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
