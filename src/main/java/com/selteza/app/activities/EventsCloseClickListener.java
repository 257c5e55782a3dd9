/*
 * Click handler that closes the events screen by finishing its activity.
 */
package com.selteza.app.activities;

import android.view.View;

class EventsCloseClickListener implements View.OnClickListener {
    final EventsActivity activity;

    EventsCloseClickListener(EventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
