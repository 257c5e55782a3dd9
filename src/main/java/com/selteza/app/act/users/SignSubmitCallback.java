/*
 * Uploads the recording as the profile voice on a worker thread, then finishes up on the UI
 * thread. run is a template: subclasses override upload and onUploaded, while error handling, the
 * loading dialog and closing the page stay shared. On success the URL is stored on the activity
 * and the cached login user is updated. A failure, including an exception, goes to handleResult,
 * and the page stays open.
 */
package com.selteza.app.act.users;

import com.selteza.account.LoginManager;
import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.UploadResult;
import com.selteza.api.model.UserInfo2;
import com.selteza.app.util.LogUtil;
import com.selteza.app.widget.LoadingDialog;

/**
 * 在后台上传录音作为语音交友宣言, 成功后更新本地资料并带着结果关闭页面
 */
class SignSubmitCallback implements Runnable {

	final RecordActivity activity;
	private final LoadingDialog dialog;

	SignSubmitCallback(RecordActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/** 上传录音 */
	UploadResult upload() throws Exception {
		// Passes false, where the post subclass passes true.
		return new ApiClient().uploadVoice(activity.recordFile, activity.recordSeconds, false);
	}

	/** 上传成功 */
	void onUploaded(UploadResult result) {
		activity.voiceUrl = result.getUrl();
		LoginManager manager = LoginManager.getInstance();
		UserInfo2 user = manager.getUserInfo();
		// With no logged-in user cached, only the activity's URL is set.
		if (user != null) {
			user.setVoiceUrl(result.getUrl());
			user.setVoiceTime(activity.recordSeconds);
			manager.setUserInfo(user);
		}
	}

	@Override
	public void run() {
		UploadResult result = null;
		try {
			// An exception leaves result null, and the check below then counts it as a failure.
			result = upload();
		} catch (Exception e) {
			LogUtil.reportError(activity, e.getMessage(), e);
		}
		final boolean ok = result != null && ApiClient.CODE_SUCCESS.equals(result.getCode());
		if (ok) {
			// onUploaded runs here, on the worker thread, before anything is posted to the UI.
			onUploaded(result);
		} else {
			activity.handleResult(result, ApiMessages.ERROR_UPLOAD, "Record", true);
		}
		// The dialog and finish are handled on the UI thread. hasResult is set only on success,
		// and before finish.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				if (ok) {
					activity.hasResult = true;
					activity.finish();
				}
			}
		});
	}
}
