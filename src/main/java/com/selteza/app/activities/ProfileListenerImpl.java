/*
 * Passes user profile changes from the data layer to UserActivity's profileHandler.
 */
package com.selteza.app.activities;

import com.selteza.api.model.UserInfo2;
import com.selteza.app.data.DataListener;

/**
 * 用户资料在别处变化(如编辑资料后)时刷新显示
 */
class ProfileListenerImpl extends DataListener {

	final UserActivity activity;

	ProfileListenerImpl(UserActivity activity) {
		this.activity = activity;
	}

	/**
	 * The callback may come on any thread; sending MSG_USER_INFO through the handler moves display
	 * updates to the handler's thread.
	 */
	@Override
	public void onUserInfoChanged(UserInfo2 user) {
		activity.profileHandler.obtainMessage(UserActivity.MSG_USER_INFO, user).sendToTarget();
	}
}
