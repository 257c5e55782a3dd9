/*
 * Completes a successful registration on the main thread. It saves the password and phone in
 * UserStateManager, then asks the application to notify refresh listeners, load user info and
 * refresh data. Next it clears the device-reported flag and calls AccountUtils.logout, and finally
 * it opens the activity's pending page.
 */
package com.selteza.app.activities;

import com.selteza.app.CD12530Application;
import com.selteza.app.util.AccountUtils;
import com.selteza.app.util.UserStateManager;

class RegisterSuccessRunnable implements Runnable {
	final RegisterRunnable parent;
    private final String password;
    RegisterSuccessRunnable(RegisterRunnable parent, String password) {
    	this.parent = parent;
        this.password = password;
    }
    @Override
    public void run() {
        UserStateManager userState = UserStateManager.getInstance();
        userState.setPassword(password);
        userState.setPhoneNumber(parent.parent.activity.phone);
        CD12530Application.getInstance()
                .notifyRefreshListeners();
        CD12530Application.getInstance()
                .startUserInfoLoad();
        CD12530Application.getInstance()
                .startDataRefresh();
        CD12530Application.getInstance()
                .dataManager.setDeviceReported(false);

		AccountUtils.logout(parent.parent.activity.getApplication());

        parent.parent.activity.openPendingPage();
    }
}
