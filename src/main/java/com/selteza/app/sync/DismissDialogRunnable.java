/*
 * Main-thread Runnable posted by LoginTask that closes the loading dialog shown while the login
 * request runs.
 */
package com.selteza.app.sync;

import com.selteza.app.widget.LoadingDialog;

class DismissDialogRunnable implements Runnable {
	final LoginTask loginTask;
	private final LoadingDialog dialog;

	DismissDialogRunnable(LoginTask loginTask, LoadingDialog dialog) {
		this.loginTask = loginTask;
		this.dialog = dialog;
	}

	public void run() {
		
		this.dialog.dismiss();
	}
}
