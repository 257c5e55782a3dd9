/*
 * After login, this background step fetches the user profile from the server if the user is still
 * logged in, and then reloads the app's data manager.
 */
package com.selteza.app;

import com.selteza.account.LoginManager;
import com.selteza.api.ApiClient;
import com.selteza.api.model.UserResult;
import com.selteza.app.util.LogUtil;

/**
 * 登录后的后台任务: 从服务端读取用户资料(经Apps.onUserInfo保存)并刷新配置
 */
class LoginTaskRunnable implements Runnable {

	private final Apps app;
	private final LoginManager manager;

	LoginTaskRunnable(Apps app, LoginManager manager) {
		this.app = app;
		this.manager = manager;
	}

	@Override
	public void run() {
		// If the user has logged out by the time this runs, both the fetch and the reload are
		// skipped.
		if (!manager.isLoggedIn()) {
			return;
		}
		UserResult result = new ApiClient().fetchProfile();
		// A failed fetch is only logged. The data manager is reloaded either way.
		if (!ApiClient.CODE_SUCCESS.equals(result.getCode())) {
			LogUtil.logWarn("load profile failed: " + result.getCode() + " " + result.getDescription());
		}
		app.dataManager.load();
	}
}
