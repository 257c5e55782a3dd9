/*
 * Starts picking a new avatar for UserEditActivity: item 0 opens the gallery and any other item
 * opens the camera.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.selteza.app.util.FileUtil;

import java.io.File;

/**
 * 头像来源: 0相册, 1相机
 */
class HeadPhotoSourceListener implements DialogInterface.OnClickListener {

	final UserEditActivity activity;

	HeadPhotoSourceListener(UserEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Every index other than 0 goes to the camera branch.
		if (which == 0) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(intent, UserEditActivity.REQUEST_GALLERY);
		} else {
			// The camera needs a file to write to. With no storage directory, a toast is shown and
			// nothing is started.
			File dir = FileUtil.getStorageDir();
			if (dir == null) {
				activity.showToast("未找到存储卡，无法存储照片！");
				return;
			}
			// The file and URI are kept on the activity so the REQUEST_CAMERA result handler can
			// find the photo. The same file name is reused, so each capture overwrites the last
			// one.
			activity.cameraFile = new File(dir, "cup_big.tmp");
			activity.cameraUri = Uri.fromFile(activity.cameraFile);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
			activity.startActivityForResult(intent, UserEditActivity.REQUEST_CAMERA);
		}
	}
}
