/*
 * Data-manager listener that, when share info changes, stores the new ShareTimeInfo in
 * MeChargeMakeActivity's reward field and then has the activity show it.
 */
package com.selteza.app.activities;

import com.selteza.app.datacenter.ListenerAdapter;
import com.selteza.app.model.bean.ShareTimeInfo;

class MeChargeMakeInfoCallback extends ListenerAdapter {
    final MeChargeMakeActivity activity;

    MeChargeMakeInfoCallback(MeChargeMakeActivity meChargeMakeActivity) {
        this.activity = meChargeMakeActivity;
    }

    @Override // com.selteza.app.datacenter.ListenerAdapter
    public void onShareTimeChanged(ShareTimeInfo shareTimeInfo) {
        // Stored before showReward runs, so the field already holds the new value while the
        // display updates.
        this.activity.reward = shareTimeInfo;
        this.activity.showReward(shareTimeInfo);
    }
}
