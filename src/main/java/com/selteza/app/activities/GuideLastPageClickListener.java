/*
 * Leaves the guide for the main tab screen when the last page is tapped.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

/**
 * 引导最后一页: 进入主界面
 */
class GuideLastPageClickListener implements View.OnClickListener {

	final GuideActivity activity;

	GuideLastPageClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// MainTabActivity is started before finish() so the app keeps a screen; the guide is not
		// kept on the back stack.
		activity.startActivity(new Intent(activity, MainTabActivity.class));
		activity.finish();
	}
}
