/*
 * Fetches the recommended apps off the main thread. Back on the UI thread it dismisses the loading
 * dialog, then either stores the response and renders it or reports the failure through
 * handleResult.
 */
package com.selteza.app.activities;

import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.app.model.AppListResponse;
import com.selteza.app.widget.LoadingDialog;

/**
 * 在后台读取推荐应用, 然后在主线程上显示
 */
class AppListLoader implements Runnable {

	final AppRecommendActivity activity;
	private final LoadingDialog dialog;

	AppListLoader(AppRecommendActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		final AppListResponse result = new ApiClient().fetchApps();
		// The fetch runs right here on the worker, and only the dialog and view work are posted
		// back.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				if (ApiClient.CODE_SUCCESS.equals(result.getCode())) {
					// The response is stored on the activity before renderApps is called.
					activity.appListResponse = result;
					activity.renderApps();
				} else {
					activity.handleResult(result, ApiMessages.ERROR_LOAD_APPS, "AppRecommend", false);
				}
			}
		});
	}
}
