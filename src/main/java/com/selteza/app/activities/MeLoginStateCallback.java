/*
 * Login-state listener that clears MeActivity's views and rebuilds its content on every change,
 * whether login or logout. Any exception thrown during the redraw is logged, not rethrown.
 */
package com.selteza.app.activities;

import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;

class MeLoginStateCallback implements UserStateManager.StateListener {
    final MeActivity activity;

    MeLoginStateCallback(MeActivity meActivity) {
        this.activity = meActivity;
    }

    @Override // com.selteza.app.util.UserStateManager.StateListener
    public void onLoginStateChanged(boolean isLoggedIn) {
        try {
            // Clearing comes before the refresh, so the rebuilt content starts from empty views.
            this.activity.clearViews();
            this.activity.refreshContent();
        } catch (Exception e) {
            Logger.error("selteza", e.getMessage(), e);
        }
    }
}
