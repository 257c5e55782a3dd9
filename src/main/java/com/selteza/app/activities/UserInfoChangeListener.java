/*
 * After a sync finishes, fills the share screen's tip title and value from dataManager's stored
 * tips. The success flag is not checked.
 */
package com.selteza.app.activities;

import com.selteza.app.CD12530Application;
import com.selteza.app.datacenter.SyncCallback;
import com.selteza.app.model.bean.NumberLocation;
import com.selteza.app.util.NewlineUtils;

class UserInfoChangeListener implements SyncCallback {
    final ShareAppActivity activity;

    UserInfoChangeListener(ShareAppActivity paramShareAppActivity) {
        this.activity = paramShareAppActivity;
    }

    @Override
    public void onFinished(boolean success) {
        NumberLocation localNumberLocation = CD12530Application.getInstance().dataManager.getTips();
        // When no tips are stored, both labels keep their previous text.
        if (localNumberLocation != null) {
            this.activity.tipsTitle.setText(NewlineUtils.unescapeNewlines(localNumberLocation.getCity()));
            this.activity.tipsValue.setText(NewlineUtils.unescapeNewlines(localNumberLocation.getCarrier()));
        }
    }
}
