/*
 * Handles the menu for one image at a fixed index. Item 0 opens the pager at that index, 1
 * replaces the image from the album, and 2 replaces it with a photo.
 */
package com.selteza.app.act.users;

import android.content.DialogInterface;

import com.selteza.app.act.users.vo.DynamicImage;

/**
 * 图片菜单: 0查看大图, 1相册选取, 2拍照更换, 3删除
 */
class ImageMenuListener implements DialogInterface.OnClickListener {

	final EditImgTxtDynamicActivity activity;
	private final int index;
	private final DynamicImage image;

	ImageMenuListener(EditImgTxtDynamicActivity activity, int index, DynamicImage image) {
		this.activity = activity;
		this.index = index;
		this.image = image;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			activity.openImagePager(index);
			break;
		case 1:
			activity.pickFromAlbum(image, index);
			break;
		case 2:
			activity.takePhoto(image, index);
			break;
		// Any index other than 0 to 2 lands here and removes the image.
		default:
			activity.removeImage(image, index);
			break;
		}
	}
}
