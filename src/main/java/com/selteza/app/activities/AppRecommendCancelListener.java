/*
 * Closes the recommend page when its loading dialog is cancelled, for example with the back key.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

/**
 * 加载中按返回键取消则关闭页面
 */
class AppRecommendCancelListener implements DialogInterface.OnCancelListener {

	final AppRecommendActivity activity;

	AppRecommendCancelListener(AppRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
