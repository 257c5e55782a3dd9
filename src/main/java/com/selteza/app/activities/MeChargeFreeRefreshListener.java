/*
 * Application refresh listener that has MeChargeFreeActivity redraw its charge texts each time the
 * application reports a refresh.
 */
package com.selteza.app.activities;

import com.selteza.app.CD12530Application;

class MeChargeFreeRefreshListener implements CD12530Application.RefreshListener {
    final MeChargeFreeActivity activity;

    MeChargeFreeRefreshListener(MeChargeFreeActivity meChargeFreeActivity) {
        this.activity = meChargeFreeActivity;
    }

    @Override // com.selteza.app.CD12530Application.RefreshListener
    public void onRefreshed() {
        this.activity.refreshChargeTexts();
    }
}
