/*
 * Holds, for the whole process, the api url, app credentials, device data and session token that
 * ApiClient reads on every request. Calls must come in order: init, then setup, then start,
 * because start builds the token from values the first two store. Until start runs, the token is
 * an empty string.
 */
package com.selteza.api;

import android.content.Context;

import com.selteza.account.LoginManager;
import com.selteza.api.util.CoreTools;
import com.selteza.app.util.LogUtil;

/**
 * 接口组件: 保存接口地址、应用凭证和会话令牌, 供ApiClient使用.
 */
public class ApiManager {

	/**
	 * When true, ApiClient.post logs each decrypted response JSON.
	 */
	public static boolean debug = false;

	private static ApiManager instance;

	private Context context;
	private String apiUrl;
	private String appId;
	private String appSecret;
	private String channel;
	private String deviceId;
	private String rootPath;
	private String token = "";
	private LoginManager.UserInfoCallback userInfoCallback;

	public static synchronized ApiManager getInstance() {
		if (instance == null) {
			instance = new ApiManager();
		}
		return instance;
	}

	public void init(Context context, String apiUrl, String appId, String appSecret) {
		// Keeps the application context when there is one, so the singleton does not hold on to an
		// Activity.
		this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
		this.apiUrl = apiUrl;
		this.appId = appId;
		this.appSecret = appSecret;
	}

	public void setup(String channel, String deviceId, String rootPath, LoginManager.UserInfoCallback callback) {
		this.channel = channel;
		this.deviceId = deviceId;
		this.rootPath = rootPath;
		this.userInfoCallback = callback;
	}

	/**
	 * 由应用凭证与设备信息生成会话令牌
	 */
	public void start() {
		token = CoreTools.getToken(appId, appSecret, deviceId, "", channel);
		LogUtil.debug("ApiManager started: " + apiUrl);
	}

	public Context getContext() {
		return context;
	}

	public String getApiUrl() {
		return apiUrl;
	}

	public String getToken() {
		return token;
	}

	public String getRootPath() {
		return rootPath;
	}

	/**
	 * 从服务端取到新的用户资料后通知应用
	 */
	void notifyUserInfo(com.selteza.api.model.UserInfo2 user) {
		// Does nothing when setup gave no callback or when the user is null.
		if (userInfoCallback != null && user != null) {
			userInfoCallback.onUserInfo(user);
		}
	}
}
