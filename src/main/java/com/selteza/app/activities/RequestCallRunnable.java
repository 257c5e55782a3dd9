/*
 * Requests a call with a user on a worker thread, then asks HeartbeatActivity through its handler
 * to dial the number the server returns. Subclasses change only the request.
 */
package com.selteza.app.activities;

import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.CallResponse;
import com.selteza.app.act.hearts.vo.LookUserInfo;

/**
 * 在后台请求与用户通话, 成功后拨打服务端给出的接入号码
 */
class RequestCallRunnable implements Runnable {

	final HeartbeatActivity activity;
	final LookUserInfo user;

	RequestCallRunnable(HeartbeatActivity activity, LookUserInfo user) {
		this.activity = activity;
		this.user = user;
	}

	/**
	 * Hook that subclasses override to send a different request, such as GreetingCallRunnable.
	 */
	CallResponse request() {
		return new ApiClient().requestCall(user.getUid());
	}

	@Override
	public void run() {
		CallResponse result = request();
		// The busy state is cleared and the list refreshed before the result is checked, so the
		// row recovers on both paths.
		user.setLoading(false);
		activity.handler.obtainMessage(HeartbeatActivity.MSG_UPDATE_LIST).sendToTarget();
		if (ApiClient.CODE_SUCCESS.equals(result.getCode())) {
			// The display value from the response is passed in the MSG_DIAL message; the handler
			// dials it.
			activity.handler.obtainMessage(HeartbeatActivity.MSG_DIAL, result.getDisplay()).sendToTarget();
		} else {
			// Errors go to handleResult with ERROR_CALL.
			activity.handleResult(result, ApiMessages.ERROR_CALL, "Main", true);
		}
	}
}
