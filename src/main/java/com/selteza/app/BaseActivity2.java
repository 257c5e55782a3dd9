/*
 * Adds page statistics, background tracking, toasts, api error handling and feature switches on
 * top of BaseActivity. handleResult ties ApiMessages to the dialogs: session codes lead to a login
 * prompt, and everything else to an alert. Feature checks read configs from AppData.
 */
package com.selteza.app;

import android.view.View;

import com.iflytek.sunflower.FlowerCollector;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.BaseResult;
import com.selteza.app.data.AppData;
import com.selteza.app.orm.FunctionConfigTb;

/**
 * 交友、任务等页面的基类: 在BaseActivity之上加入页面统计、返回按钮、Toast、接口错误提示和功能开关.
 */
public class BaseActivity2 extends BaseActivity {

	private boolean inBackground = false;

	@Override
	protected void onResume() {
		// Cleared before super.onResume, so anything that call runs already sees the page as in
		// the foreground.
		inBackground = false;
		FlowerCollector.onResume(this);
		FlowerCollector.onPageStart(getPageTitle());
		super.onResume();
	}

	@Override
	protected void onPause() {
		inBackground = true;
		FlowerCollector.onPageEnd(getPageTitle());
		FlowerCollector.onPause(this);
		super.onPause();
	}

	/**
	 * 页面是否已转入后台(onPause之后, onResume之前)
	 */
	public boolean isInBackground() {
		return inBackground;
	}

	/**
	 * 标题栏返回按钮(布局onClick)
	 */
	public void onGoBackHandler(View v) {
		finish();
	}

	/**
	 * 显示Toast, 可在非主线程上调用
	 */
	public void showToast(int resId) {
		showTip(getString(resId));
	}

	/** Public: the screens in other packages call it (BaseActivity's is package-private). */
	@Override
	public void showToast(String message) {
		super.showToast(message);
	}

	/**
	 * 处理接口错误: 会话失效时(needLogin为true)提示登录, 登录后回到pageKey对应的页面, 否则提示错误信息.
	 */
	public void handleResult(BaseResult result, String type, String pageKey, boolean needLogin) {
		String code = result == null ? null : result.getCode();
		// Only these three codes trigger the prompt, and only when needLogin is set; a null result
		// has a null code and falls through to the alert.
		if (needLogin && ("000005".equals(code) || "_000005_".equals(code) || "300001".equals(code))) {
			showLoginPromptById(pageKey, R.string.dlg_nologin);
		} else {
			showAlert(ApiMessages.buildErrorMessage(this, type, result));
		}
	}

	/**
	 * 服务端下发的功能配置, 没有时为null
	 */
	public FunctionConfigTb loadFunctionConfig(String key) {
		return AppData.getInstance().getFunctionConfig(key);
	}

	public boolean isValid(FunctionConfigTb config) {
		// The status must be exactly 1; a missing config or a null status counts as off.
		return config != null && config.getStatus() != null && config.getStatus().intValue() == 1;
	}

	/**
	 * 功能是否开启
	 */
	public boolean isFeatureOn(String key) {
		return isValid(loadFunctionConfig(key));
	}
}
