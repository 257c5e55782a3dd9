/*
 * Finishes HistoryDetailsActivity when its back button is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

class HistoryDetailsBackClickListener implements View.OnClickListener {

    final HistoryDetailsActivity activity;

    HistoryDetailsBackClickListener(HistoryDetailsActivity peer) {
        activity = peer;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
