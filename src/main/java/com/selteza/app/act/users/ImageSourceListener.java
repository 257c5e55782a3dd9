/*
 * Starts adding a new image: choice 0 picks one from the album, and any other choice takes a
 * photo. A null image with index -1 marks an addition, where the image menu passes the image and
 * its index instead.
 */
package com.selteza.app.act.users;

import android.content.DialogInterface;

/**
 * 添加图片的来源: 0相册, 1相机
 */
class ImageSourceListener implements DialogInterface.OnClickListener {

	final EditImgTxtDynamicActivity activity;

	ImageSourceListener(EditImgTxtDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.pickFromAlbum(null, -1);
		} else {
			activity.takePhoto(null, -1);
		}
	}
}
