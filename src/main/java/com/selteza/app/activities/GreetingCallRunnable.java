/*
 * Call request that also sends flowers and a greeting message; the shared flow in
 * RequestCallRunnable.run handles the response.
 */
package com.selteza.app.activities;

import com.selteza.api.ApiClient;
import com.selteza.api.model.CallResponse;
import com.selteza.app.act.hearts.vo.LookUserInfo;

/**
 * 带问候语和鲜花的通话请求
 */
class GreetingCallRunnable extends RequestCallRunnable {

	private final int flowerCount;
	private final String message;

	GreetingCallRunnable(HeartbeatActivity activity, LookUserInfo user, int flowerCount, String message) {
		super(activity, user);
		this.flowerCount = flowerCount;
		this.message = message;
	}

	/**
	 * Overrides the request hook, so the loading reset, list refresh and dial or error steps in
	 * the parent still apply.
	 */
	@Override
	CallResponse request() {
		return new ApiClient().greetingCall(user.getUid(), flowerCount, message);
	}
}
