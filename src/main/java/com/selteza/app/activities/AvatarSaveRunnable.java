/*
 * Uploads an avatar cropped inside the app, using exactly the steps of AvatarUploadRunnable and
 * adding nothing of its own.
 */
package com.selteza.app.activities;

/**
 * 应用内裁剪的头像: 上传方式同系统裁剪的头像
 */
class AvatarSaveRunnable extends AvatarUploadRunnable {

	AvatarSaveRunnable(UserActivity activity) {
		super(activity);
	}
}
