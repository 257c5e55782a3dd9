/*
 * Click handler on the events screen that opens EventsZxdgActivity through an explicit intent with
 * no extras, leaving the events screen on the back stack.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class OpenZxdgClickListener implements View.OnClickListener {
    final EventsActivity activity;

    OpenZxdgClickListener(EventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                EventsZxdgActivity.class);
        activity.startActivity(intent);
    }
}
