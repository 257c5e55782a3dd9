/*
 * Delegates a click to the activity's cancelSelection() on the history details screen.
 */
package com.selteza.app.activities;

import android.view.View;

class HistoryDetailsToggleClickListener implements View.OnClickListener {

    final HistoryDetailsActivity activity;

    HistoryDetailsToggleClickListener(HistoryDetailsActivity peer) {
        activity = peer;
    }

    @Override
    public void onClick(View v) {
        activity.cancelSelection();
    }
}
