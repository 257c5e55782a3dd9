/*
 * Application refresh listener that makes MeActivity update its charge-free display on every
 * refresh.
 */
package com.selteza.app.activities;

import com.selteza.app.CD12530Application;

class MeRefreshListener implements CD12530Application.RefreshListener {
    final MeActivity activity;

    MeRefreshListener(MeActivity meActivity) {
        this.activity = meActivity;
    }

    @Override // com.selteza.app.CD12530Application.RefreshListener
    public void onRefreshed() {
        this.activity.updateChargeFree();
    }
}
