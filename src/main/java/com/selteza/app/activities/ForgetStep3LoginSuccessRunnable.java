/*
 * Applies a successful password reset on the main thread: stores the new password and the recovery
 * phone in UserStateManager, then has the application notify refresh listeners and start user-info
 * loading and data refresh.
 */
package com.selteza.app.activities;

import com.selteza.app.CD12530Application;
import com.selteza.app.util.AccountUtils;
import com.selteza.app.util.UserStateManager;

class ForgetStep3LoginSuccessRunnable implements Runnable {

    final ForgetStep3ResetPasswordRunnable parent;

    private final String password;

    ForgetStep3LoginSuccessRunnable(ForgetStep3ResetPasswordRunnable r, String psw) {
        parent = r;
        password = psw;
    }

    @Override
    public void run() {
        UserStateManager usm = UserStateManager.getInstance();
        usm.setPassword(password);
        usm.setPhoneNumber(parent.parent.activity.forgetPhone);

        CD12530Application.getInstance().notifyRefreshListeners();

        CD12530Application.getInstance().startUserInfoLoad();

        CD12530Application.getInstance().startDataRefresh();

        // After the new credentials are stored, the device-reported flag is cleared and
        // AccountUtils.logout runs before the pending page is opened.
        CD12530Application.getInstance().dataManager.setDeviceReported(false);
        AccountUtils.logout(parent.parent.activity.getApplication());

        parent.parent.activity.openPendingPage();
    }
}
