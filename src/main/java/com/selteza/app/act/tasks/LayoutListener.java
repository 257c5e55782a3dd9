/*
 * Runs once, after the watched view's first global layout, and scrolls the page root back to the
 * top.
 */
package com.selteza.app.act.tasks;

import android.view.View;
import android.view.ViewTreeObserver;

import com.selteza.app.R;

/**
 * 签到区域第一次布局完成后回到页面顶部
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final TaskActivity activity;
	private final View view;

	LayoutListener(TaskActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		// The listener removes itself first, because global layouts fire often and would otherwise
		// keep resetting the scroll.
		view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		View root = activity.findViewById(R.id.scroll_root);
		// If the root is missing from the current layout, nothing scrolls.
		if (root != null) {
			TaskActivity.scrollToTop(root);
		}
	}
}
