/*
 * Loads ReviewHeadActivity's full-size image after the thumbnail has been shown or has failed.
 */
package com.selteza.app.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 小图显示完毕(或失败)后加载大图
 */
class ImageDisplayListener extends SimpleImageLoadingListener {

	final ReviewHeadActivity activity;

	ImageDisplayListener(ReviewHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The attacher is refreshed so zoom and pan fit the new thumbnail drawable.
		activity.photoAttacher.update();
		activity.loadSource();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.loadSource();
	}
}
