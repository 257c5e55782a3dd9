/*
 * Lazy singleton that combines login state from UserStateManager with a locally cached user
 * profile. The profile is stored as JSON in the "user_profile" preferences, together with the
 * phone number it belongs to. getUserInfo returns the stored profile only for that same logged-in
 * number and otherwise builds a fresh UserInfo2; setUserInfo writes both keys in one commit.
 */
package com.selteza.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.selteza.api.ApiClient;
import com.selteza.api.model.UserInfo2;
import com.selteza.app.Apps;
import com.selteza.app.util.LogUtil;
import com.selteza.app.util.StringUtils;
import com.selteza.app.util.UserStateManager;

/**
 * 登录帐号管理: 登录状态与手机号来自UserStateManager, 用户资料(UserInfo2)以JSON保存在本地.
 */
public class LoginManager {

	private static final String PREFS_NAME = "user_profile";
	private static final String KEY_OWNER = "owner";
	private static final String KEY_PROFILE = "profile";

	private static LoginManager instance;

	/**
	 * 用户资料回调
	 */
	public interface UserInfoCallback {
		public void onUserInfo(UserInfo2 user);
	}

	/**
	 * synchronized so that concurrent first calls share one instance.
	 */
	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public boolean isLoggedIn() {
		return UserStateManager.getInstance().isLoggedIn();
	}

	/**
	 * 登录手机号, 未登录时为空串
	 */
	public String getPhoneNumber() {
		return isLoggedIn() ? UserStateManager.getInstance().getPhoneNumber() : "";
	}

	/**
	 * 当前用户的资料; 未登录时为null, 本地尚无资料时为只含手机号的新对象
	 */
	public synchronized UserInfo2 getUserInfo() {
		if (!isLoggedIn()) {
			return null;
		}
		String phone = getPhoneNumber();
		SharedPreferences prefs = getPrefs();
		UserInfo2 user = null;
		// A profile saved under another phone number is ignored, so after switching accounts the
		// previous user's data is not returned.
		if (phone.equals(prefs.getString(KEY_OWNER, ""))) {
			try {
				// A stored value that is empty or fails to parse leaves no profile; failures are
				// logged, and the fresh object below is used.
				user = ApiClient.GSON.fromJson(prefs.getString(KEY_PROFILE, ""), UserInfo2.class);
			} catch (Exception e) {
				LogUtil.logException(e.getMessage(), e);
			}
		}
		if (user == null) {
			user = new UserInfo2();
			user.setMsisdn(phone);
		}
		return user;
	}

	public synchronized void setUserInfo(UserInfo2 user) {
		if (user == null || !isLoggedIn()) {
			return;
		}
		// An empty msisdn is filled with the login number, which also changes the caller's object.
		if (StringUtils.isEmpty(user.getMsisdn())) {
			user.setMsisdn(getPhoneNumber());
		}
		// Owner and profile are written together in one commit, so the stored profile always
		// matches the stored owner.
		getPrefs().edit().putString(KEY_OWNER, getPhoneNumber())
				.putString(KEY_PROFILE, ApiClient.GSON.toJson(user)).commit();
	}

	private SharedPreferences getPrefs() {
		return Apps.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
