/*
 * Keeps ShareAppActivity in step with the stored share rewards. When dataManager reports new
 * ShareTimeInfo, it replaces the activity's shareStats and redraws the counts.
 */
package com.selteza.app.activities;

import com.selteza.app.datacenter.ListenerAdapter;
import com.selteza.app.model.bean.ShareTimeInfo;

class ShareInfoCallback extends ListenerAdapter {
    final ShareAppActivity activity;

    ShareInfoCallback(ShareAppActivity paramShareAppActivity) {
        this.activity = paramShareAppActivity;
    }

    @Override
    public void onShareTimeChanged(ShareTimeInfo paramShareTimeInfo) {
        // Assigned before the redraw, so ShareResultListener2 reads the same object the screen
        // shows.
        this.activity.shareStats = paramShareTimeInfo;
        this.activity.updateShareStats(paramShareTimeInfo);
    }
}
