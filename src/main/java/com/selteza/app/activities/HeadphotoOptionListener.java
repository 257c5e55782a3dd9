package com.selteza.app.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.selteza.api.model.UserInfo2;
import com.selteza.app.util.FileUtil;

import java.io.File;

/**
 * 头像菜单: 0查看大图, 1相册选取, 2拍照更换
 */
class HeadphotoOptionListener implements DialogInterface.OnClickListener {

	/**
	 * Avatar menu on UserActivity: view the full image, pick from the gallery, or take a photo.
	 * Results come back through REQUEST_GALLERY or REQUEST_CAMERA.
	 */
	final UserActivity activity;

	HeadphotoOptionListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0: {
			// Without a logged-in user the view option does nothing.
			UserInfo2 user = activity.loginManager.getUserInfo();
			if (user != null) {
				Intent intent = new Intent(activity, ReviewHeadActivity.class);
				// Passes both URLs so ReviewHeadActivity can show the thumbnail first and then
				// load the source image.
				intent.putExtra(ReviewHeadActivity.EXTRA_SOURCE_URL, user.getSourceUrl());
				intent.putExtra(ReviewHeadActivity.EXTRA_THUMBNAIL_URL, user.getThumbnailUrl());
				activity.startActivity(intent);
			}
			break;
		}
		case 1: {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(intent, UserActivity.REQUEST_GALLERY);
			break;
		}
		case 2: {
			// No storage directory means no capture file, so this shows a toast and breaks out
			// without starting the camera.
			File dir = FileUtil.getStorageDir();
			if (dir == null) {
				activity.showToast("未找到存储卡，无法存储照片！");
				break;
			}
			// Stored on UserActivity as tempFile and cameraUri so its result handling can read the
			// captured image. The fixed name means each capture overwrites the previous one.
			activity.tempFile = new File(dir, "cup_big.tmp");
			activity.cameraUri = Uri.fromFile(activity.tempFile);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
			activity.startActivityForResult(intent, UserActivity.REQUEST_CAMERA);
			break;
		}
		// Any other index is ignored.
		default:
			break;
		}
	}
}
