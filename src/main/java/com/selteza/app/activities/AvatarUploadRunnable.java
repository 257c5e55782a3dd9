/*
 * Uploads the avatar's saved file and its thumbnail on a worker thread. On success the new user is
 * cached and sent to the profile handler to be shown. A failed code is passed to handleResult, and
 * an exception is logged with a toast.
 */
package com.selteza.app.activities;

import com.selteza.account.LoginManager;
import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.UserResult;
import com.selteza.app.util.LogUtil;

/**
 * 在后台上传头像大图和小图, 成功后保存并显示新资料; 最后关闭等待框并删除临时文件
 */
class AvatarUploadRunnable implements Runnable {

	final UserActivity activity;

	AvatarUploadRunnable(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			UserResult result = new ApiClient().uploadAvatar(activity.savedFile, activity.thumbFile);
			if (ApiClient.CODE_SUCCESS.equals(result.getCode())) {
				LoginManager.getInstance().setUserInfo(result.getUser());
				// The handler message carries the user to the handler's thread for display.
				activity.profileHandler.obtainMessage(UserActivity.MSG_USER_INFO, result.getUser()).sendToTarget();
			} else {
				activity.handleResult(result, ApiMessages.ERROR_UPLOAD, "User", true);
			}
		} catch (Exception e) {
			LogUtil.exception(activity, e.getMessage(), e);
			activity.showToast("上传头像失败");
		}
		// The catch takes every exception, so these two lines run on every path: the dialog always
		// closes and the temp files are always deleted.
		activity.dismissLoading();
		activity.deleteTempFiles();
	}
}
