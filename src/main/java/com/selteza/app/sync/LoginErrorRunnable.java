/*
 * Main-thread Runnable that shows a login failure alert. It looks up the message id in
 * ApiCodeMessages.loginErrors using the response's return code; a code with no entry falls back to
 * the generic api_code_xxxx string.
 */
package com.selteza.app.sync;

import com.selteza.app.R;
import com.selteza.app.api.ApiCodeMessages;
import com.selteza.app.api.model.BaseResponse;

class LoginErrorRunnable implements Runnable {
	final LoginTask loginTask;
	private final BaseResponse response;

	LoginErrorRunnable(LoginTask loginTask, BaseResponse response) {
		this.loginTask = loginTask;
		this.response = response;
	}

	public void run() {
		if (ApiCodeMessages.loginErrors.containsKey(this.response
				.getReturncode()))
			this.loginTask.loginClickListener.activity.showAlertById(((Integer) ApiCodeMessages.loginErrors
					.get(this.response.getReturncode())).intValue());
		else
			this.loginTask.loginClickListener.activity.showAlertById(R.string.api_code_xxxx);
	}
}
