/*
 * Sync callback that, once a data sync ends, shows the stored number location on the events
 * screen: the city in the title view and the carrier in the value view.
 */
package com.selteza.app.activities;

import com.selteza.app.CD12530Application;
import com.selteza.app.datacenter.SyncCallback;
import com.selteza.app.model.bean.NumberLocation;
import com.selteza.app.util.NewlineUtils;

class EventsUserInfoListener implements SyncCallback {
    final EventsActivity activity;

    EventsUserInfoListener(EventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(boolean syncInProgress) {
        NumberLocation lastDialedNL = CD12530Application.getInstance().dataManager
                .getTips();

        // With no stored location both views keep their current text; the syncInProgress flag is
        // not read.
        if (lastDialedNL != null) {
            activity.titleView.setText(NewlineUtils
                    .unescapeNewlines(lastDialedNL.getCity()));
            activity.valueView.setText(NewlineUtils
                    .unescapeNewlines(lastDialedNL.getCarrier()));
        }
    }
}
