/*
 * Shows download progress of ReviewHeadActivity's source image as a percentage on the loading bar.
 */
package com.selteza.app.activities;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * 大图的下载进度
 */
class ImageLoadProgressListener implements ImageLoadingProgressListener {

	final ReviewHeadActivity activity;

	ImageLoadProgressListener(ReviewHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current, int total) {
		// An unknown total (zero or less) would divide by zero, so that update is skipped.
		// Example: 512 of 2048 bytes gives 512*100/2048 = 25.
		if (total > 0) {
			activity.loadingBar.setProgress(current * 100 / total);
		}
	}
}
