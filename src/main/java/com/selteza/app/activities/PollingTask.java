/*
 * Asks the server for a mystery-line call, then waits up to a minute for the callback. callHandled
 * is shared with MysterylineCalloutActivity, and whichever side sets it first stops the other from
 * reacting again. The sleep blocks, so this must run off the main thread.
 */
package com.selteza.app.activities;

import android.os.Handler;

import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.CallResponse;
import com.selteza.app.R;

/**
 * 请求神秘连线, 然后等待回呼来电; 出错时提示重试, 等不到回呼时建议用系统电话拨打.
 */
class PollingTask implements Runnable {

	/** 等待回呼的最长时间 */
	private static final long WAIT_MILLIS = 60000;

	final MysterylineCalloutActivity activity;

	PollingTask(MysterylineCalloutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// An activity that is already closing gets no request.
		if (activity.isFinishing()) {
			return;
		}
		CallResponse result = new ApiClient().mysteryLine();
		if (ApiClient.CODE_SUCCESS.equals(result.getCode())) {
			// The number is stored before waiting so the activity can match the incoming call
			// against it.
			activity.targetNumber = result.getDisplay();
			try {
				Thread.sleep(WAIT_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
			// After the wait, the no-callback dialog appears only if nothing else has handled the
			// call and the screen is still active and in front. callHandled is set first so this
			// happens once.
			if (!activity.callHandled && !activity.isFinishing() && !activity.isInBackground()) {
				activity.callHandled = true;
				new Handler(activity.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						activity.showSystemDialog(activity.getString(R.string.dlg_line_no_callback));
					}
				});
			}
		} else {
			// On failure the call is marked handled and the error text from ApiMessages goes to
			// the activity's notice.
			activity.callHandled = true;
			activity.showIncomingNotice(ApiMessages.buildErrorMessage(activity, ApiMessages.ERROR_CALL, result));
		}
	}
}
