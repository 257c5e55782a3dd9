/*
 * Reloads UserActivity's dynamics in the background and posts them to profileHandler.
 */
package com.selteza.app.activities;

import com.selteza.api.ApiClient;
import com.selteza.api.model.DynamicResult;

/**
 * 在后台重新读取动态
 */
class ReviewDynamicRunnable implements Runnable {

	final UserActivity activity;

	ReviewDynamicRunnable(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A failed fetch sends nothing, so the dynamics already on screen stay.
		DynamicResult dynamics = new ApiClient().fetchDynamics(20, 1);
		if (ApiClient.CODE_SUCCESS.equals(dynamics.getCode())) {
			activity.profileHandler.obtainMessage(UserActivity.MSG_DYNAMIC, dynamics).sendToTarget();
		}
	}
}
