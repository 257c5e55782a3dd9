/*
 * Asks the server to place a line call to the page's chosen user, then waits for the call back. On
 * success it stores the displayed caller number and, if nothing marks the call handled within the
 * wait, shows the no-callback message. The two business error codes end the page with a result;
 * any other code shows a retry message.
 */
package com.selteza.app.act.hearts;

import android.os.Handler;

import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.CallResponse;
import com.selteza.app.R;

/**
 * 请求服务端连线, 然后等待回呼来电; 时长用完或需赠花时把结果交回列表页, 其他错误提示重试.
 */
class CallWatchRunnable implements Runnable {

	/** 等待回呼的最长时间 */
	private static final long WAIT_MILLIS = 60000;

	final LineCallOutActivity activity;

	CallWatchRunnable(LineCallOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// There is nothing to do once the page is closing or if no user has been chosen.
		if (activity.isFinishing() || activity.lookUser == null) {
			return;
		}
		final CallResponse result = new ApiClient().lineCall(activity.lookUser.getUid(), activity.flowerNum);
		final String code = result.getCode();
		if (ApiClient.CODE_SUCCESS.equals(code)) {
			activity.callerNumber = result.getDisplay();
			// Blocks this thread for the whole wait. An interrupt ends the watch without any
			// message.
			try {
				Thread.sleep(WAIT_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
			// The message is shown only when nothing has set the shared handled flag during the
			// wait. Setting it here stops a second message from appearing.
			if (!activity.handled && !activity.isFinishing()) {
				activity.handled = true;
				activity.postErrorMessage(activity.getString(R.string.dlg_line_no_callback));
			}
		} else if (LineCallOutActivity.CODE_ERROR_SERVICE.equals(code)
				|| LineCallOutActivity.CODE_ERROR_BUSINESS.equals(code)) {
			activity.handled = true;
			// Posted to the main looper so the page is finished on the UI thread.
			new Handler(activity.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					activity.finishWithResult(false, code, result.getDescription());
				}
			});
		} else {
			activity.handled = true;
			activity.postErrorMessage(ApiMessages.buildErrorMessage(activity, ApiMessages.ERROR_CALL, result));
		}
	}
}
