/*
 * Runs on the main thread after a successful login. It stores the entered phone and password in
 * UserStateManager and starts the application's refresh notification, user info load and data
 * refresh. It then removes all existing accounts of the app's type and finishes
 * AuthenticatorActivity through finishLogin2, or, when only confirmation was asked, through
 * finishConfirmCredentials2(true).
 */
package com.selteza.app.sync;

import com.selteza.app.CD12530Application;
import com.selteza.app.util.UserStateManager;

class LoginSuccessRunnable implements Runnable {
	final LoginTask loginTask;

	LoginSuccessRunnable(LoginTask loginTask) {
		this.loginTask = loginTask;
	}

	public void run() {
		UserStateManager userState = UserStateManager.getInstance();
		userState.setPassword(this.loginTask.loginClickListener.activity.password);
		userState.setPhoneNumber(this.loginTask.loginClickListener.activity.username);
		CD12530Application.getInstance().notifyRefreshListeners();
		CD12530Application.getInstance().startUserInfoLoad();
		CD12530Application.getInstance().startDataRefresh();
		this.loginTask.loginClickListener.activity.removeAccounts();
		if(!this.loginTask.loginClickListener.activity.confirmCredentials){
			this.loginTask.loginClickListener.activity.finishLogin2();
		} else {
			this.loginTask.loginClickListener.activity.finishConfirmCredentials2(true);
		}
		
	}
}
