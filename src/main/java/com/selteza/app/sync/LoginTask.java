/*
 * Background Runnable that sends the login request with the activity's username and password. It
 * then posts the dialog dismissal to the main looper, followed by LoginSuccessRunnable when the
 * return code is "000000" or LoginErrorRunnable for any other code.
 */
package com.selteza.app.sync;

import android.os.Handler;

import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.BaseResponse;
import com.selteza.app.widget.LoadingDialog;

class LoginTask implements Runnable {
	final LoginClickListener loginClickListener;
	private final LoadingDialog dialog;

	LoginTask(LoginClickListener loginClickListener, LoadingDialog dialog) {
		this.loginClickListener = loginClickListener;
		this.dialog = dialog;
	}

	public void run() {
		ServiceClient client = new ServiceClient();
		BaseResponse response = client.login(this.loginClickListener.activity.username, this.loginClickListener.activity.password);
		final Handler h = new Handler(this.loginClickListener.activity.getMainLooper());
		// The dismissal is posted first, so on the single main queue it runs before the success or
		// error handling.
		h.post(new DismissDialogRunnable(this, this.dialog));
		if ("000000".equals(response.getReturncode())) {
			h.post(new LoginSuccessRunnable(this));
		} else {
			h.post(new LoginErrorRunnable(this, response));
		}
	}


}
