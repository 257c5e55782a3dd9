/*
 * Sync callback for MeChargeFreeActivity. When a data-manager sync finishes, it copies the tips
 * record's city and carrier text into the activity's two event-tips views, turning escaped
 * newlines into real line breaks.
 */
package com.selteza.app.activities;

import com.selteza.app.CD12530Application;
import com.selteza.app.model.bean.NumberLocation;
import com.selteza.app.datacenter.SyncCallback;
import com.selteza.app.util.NewlineUtils;

class MeChargeFreeBalanceListener implements SyncCallback {
    final MeChargeFreeActivity activity;

    MeChargeFreeBalanceListener(MeChargeFreeActivity meChargeFreeActivity) {
        this.activity = meChargeFreeActivity;
    }

    @Override // com.selteza.app.datacenter.SyncCallback
    public void onFinished(boolean isSuccess) {
        // The success flag is ignored: whatever tips the data manager holds are shown, and a null
        // record leaves both views unchanged.
        NumberLocation nl = CD12530Application.getInstance().dataManager.getTips();
        if (nl != null) {
            this.activity.eventTipsTitle.setText(NewlineUtils.unescapeNewlines(nl.getCity()));
            this.activity.eventTipsValue.setText(NewlineUtils.unescapeNewlines(nl.getCarrier()));
        }
    }
}
