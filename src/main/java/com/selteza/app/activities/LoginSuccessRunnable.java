/*
 * Stores the new credentials, notifies refresh listeners, and starts the user info load and data
 * refresh. It then resets the device-reported flag and opens the page that was pending. It runs on
 * the main thread through the request's handler post.
 */
package com.selteza.app.activities;

import com.selteza.app.CD12530Application;
import com.selteza.app.util.AccountUtils;
import com.selteza.app.util.UserStateManager;

/**
 * 登录成功
 */
class LoginSuccessRunnable implements Runnable {
    final LoginRequestRunnable owner;
    private final String pwd;
    private final String phone;
    LoginSuccessRunnable(LoginRequestRunnable owner, String pwd, String phone) {
        this.owner = owner; this.pwd = pwd; this.phone = phone;
    }

    public void run() {
        //登录成功
        UserStateManager um = UserStateManager.getInstance();
        um.setPassword(pwd);
        um.setPhoneNumber(phone);

        CD12530Application.getInstance().notifyRefreshListeners();
        CD12530Application.getInstance().startUserInfoLoad();
        CD12530Application.getInstance().startDataRefresh();
        // The device is reported again, now with the logged-in phone.
        CD12530Application.getInstance().dataManager.setDeviceReported(false);

        // owner.owner.owner is the login activity, reached through the request and the submit
        // listener.
        AccountUtils.logout(owner.owner.owner.getApplication());
        owner.owner.owner.openPendingPage();
    }
}
