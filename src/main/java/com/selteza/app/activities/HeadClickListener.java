/*
 * Tapping the avatar closes ReviewHeadActivity.
 */
package com.selteza.app.activities;

import android.view.View;

/**
 * 点击头像关闭页面
 */
class HeadClickListener implements View.OnClickListener {

	final ReviewHeadActivity activity;

	HeadClickListener(ReviewHeadActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any tap on the view closes the page.
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
