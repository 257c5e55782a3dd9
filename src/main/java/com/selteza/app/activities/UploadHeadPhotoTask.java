/*
 * Uploads the activity's avatar and thumbnail files on a worker thread and stores the returned
 * user on success. Then, on the UI thread, it shows the thumbnail, dismisses the loading dialog
 * and deletes the temp files.
 */
package com.selteza.app.activities;

import android.graphics.Bitmap;

import com.selteza.account.LoginManager;
import com.selteza.api.ApiClient;
import com.selteza.api.ApiMessages;
import com.selteza.api.model.UserResult;
import com.selteza.app.util.LogUtil;
import com.selteza.app.widget.LoadingDialog;

/**
 * 在后台上传头像, 成功后保存新资料并显示小图; 最后关闭等待框并删除临时文件
 */
class UploadHeadPhotoTask implements Runnable {

	final UserEditActivity activity;
	private final LoadingDialog dialog;
	private final Bitmap thumbnail;

	UploadHeadPhotoTask(UserEditActivity activity, LoadingDialog dialog, Bitmap thumbnail) {
		this.activity = activity;
		this.dialog = dialog;
		this.thumbnail = thumbnail;
	}

	@Override
	public void run() {
		boolean ok = false;
		// Any exception here, whether from the upload or from reading its result, leaves ok false
		// and only shows a toast.
		try {
			UserResult result = new ApiClient().uploadAvatar(activity.avatarFile, activity.thumbFile);
			ok = ApiClient.CODE_SUCCESS.equals(result.getCode());
			if (ok) {
				LoginManager.getInstance().setUserInfo(result.getUser());
			} else {
				activity.handleResult(result, ApiMessages.ERROR_UPLOAD, "UserEdit", true);
			}
		} catch (Exception e) {
			LogUtil.logException(activity, e.getMessage(), e);
			activity.showToast("上传头像失败");
		}
		// ok is reassigned above, so a final copy is needed for the anonymous Runnable to read it.
		final boolean uploaded = ok;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (uploaded) {
					activity.headPhotoView.setImageBitmap(thumbnail);
				}
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				activity.deleteTempFiles();
			}
		});
	}
}
