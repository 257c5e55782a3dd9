/*
 * Keeps the events screen in step with share-time data: each change is stored on the activity and
 * then passed to updateIncrease.
 */
package com.selteza.app.activities;

import com.selteza.app.datacenter.ListenerAdapter;
import com.selteza.app.model.bean.ShareTimeInfo;

class EventsShareInfoListener extends ListenerAdapter {
    final EventsActivity activity;

    EventsShareInfoListener(EventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareTimeChanged(ShareTimeInfo shareTimeInfo) {
        // Stored first, so the activity's field already holds the new value while updateIncrease
        // runs.
        activity.eventInfo = shareTimeInfo;

        activity.updateIncrease(shareTimeInfo);
    }
}
