/*
 * Opens or closes the talk activity's dial keypad each time the bound view is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

class TalkActionClickListener implements View.OnClickListener{

    final TalkActivity activity;

    /**
     * Create a TalkActionClickListener instance.
     *
     */
    TalkActionClickListener(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleKeypad();
    }
}
