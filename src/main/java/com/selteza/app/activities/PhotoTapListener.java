/*
 * Tapping the photo closes ReviewHeadActivity.
 */
package com.selteza.app.activities;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 点击图片关闭页面
 */
class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

	final ReviewHeadActivity activity;

	PhotoTapListener(ReviewHeadActivity activity) {
		this.activity = activity;
	}

	/**
	 * x and y are not used; a tap anywhere on the photo closes the page.
	 */
	@Override
	public void onPhotoTap(View view, float x, float y) {
		activity.finish();
	}
}
