package com.selteza.app.activities;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 加载中按返回键取消时结束页面
 */
class LoadingCancelListener implements DialogInterface.OnCancelListener {

	final Activity activity;

	LoadingCancelListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
