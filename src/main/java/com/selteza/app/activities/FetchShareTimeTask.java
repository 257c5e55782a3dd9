/*
 * Background fetch of share-game status for a device id that stores the reply on the activity only
 * when it carries the success code.
 */
package com.selteza.app.activities;

import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.ServerTimeResponse;
import com.selteza.app.util.Logger;

class FetchShareTimeTask implements Runnable {
    final EventsActivity activity;
    private final String mDeviceId;

    FetchShareTimeTask(EventsActivity activity, String deviceId) {
        this.activity = activity;
        this.mDeviceId = deviceId;
    }

    @Override
    public void run() {
        try {
            ServiceClient sc = new ServiceClient();
            ServerTimeResponse rsp = sc.getShareGameTime(mDeviceId);
            if ("000000".equals(rsp.getReturncode())) {
                // On any other code or an exception, shareStatus keeps its previous value, which
                // may be null.
                activity.shareStatus = rsp;
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }
}
