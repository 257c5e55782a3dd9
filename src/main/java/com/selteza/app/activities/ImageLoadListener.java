/*
 * Drives ReviewHeadActivity's source-image load: it shows the progress bar, swaps in the full
 * bitmap and retries on failure.
 */
package com.selteza.app.activities;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 大图: 加载中显示进度, 完成后替换小图, 失败时最多重试maxRetryCount次
 */
class ImageLoadListener extends SimpleImageLoadingListener {

	final ReviewHeadActivity activity;

	ImageLoadListener(ReviewHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.loadingBar.setVisibility(View.GONE);
		// Replaces the thumbnail; the attacher must then update its matrix for the new bitmap
		// size.
		activity.showImage.setImageBitmap(loadedImage);
		activity.photoAttacher.update();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// retryCount lives on the activity, so retries add up across calls. Example: with
		// maxRetryCount 3 there are up to 3 reloads after the first failure, and the fourth
		// failure only hides the bar.
		if (activity.retryCount < activity.maxRetryCount) {
			activity.retryCount++;
			activity.loadSource();
		} else {
			activity.loadingBar.setVisibility(View.GONE);
		}
	}
}
