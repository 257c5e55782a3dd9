/*
 * Reuses the voice upload flow of SignSubmitCallback but publishes the recording as a new post. It
 * uploads with the flag set to true. On success it stores both the URL and the returned post on
 * the activity and leaves the cached profile untouched.
 */
package com.selteza.app.act.users;

import com.selteza.api.ApiClient;
import com.selteza.api.model.UploadResult;
import com.selteza.app.widget.LoadingDialog;

/**
 * 在后台上传录音发布为语音动态, 成功后带着新动态关闭页面
 */
class DynamicSubmitCallback extends SignSubmitCallback {

	DynamicSubmitCallback(RecordActivity activity, LoadingDialog dialog) {
		super(activity, dialog);
	}

	@Override
	UploadResult upload() throws Exception {
		return new ApiClient().uploadVoice(activity.recordFile, activity.recordSeconds, true);
	}

	@Override
	void onUploaded(UploadResult result) {
		activity.voiceUrl = result.getUrl();
		activity.dynamicInfo = result.getDynamic();
	}
}
