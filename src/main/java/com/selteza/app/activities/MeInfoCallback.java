/*
 * Data-manager listener that saves each new ShareTimeInfo in MeActivity's callSummary field and
 * then asks the activity to update its displayed share counts.
 */
package com.selteza.app.activities;

import com.selteza.app.datacenter.ListenerAdapter;
import com.selteza.app.model.bean.ShareTimeInfo;

class MeInfoCallback extends ListenerAdapter {
    final MeActivity activity;

    MeInfoCallback(MeActivity meActivity) {
        this.activity = meActivity;
    }

    @Override // com.selteza.app.datacenter.ListenerAdapter
    public void onShareTimeChanged(ShareTimeInfo shareTimeInfo) {
        this.activity.callSummary = shareTimeInfo;
        this.activity.updateShareCounts(shareTimeInfo);
    }
}
