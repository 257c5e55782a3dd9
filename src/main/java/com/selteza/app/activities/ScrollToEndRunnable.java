/*
 * Scrolls a container so the bottom of its inner content is in view, computing the offset from the
 * two views' heights.
 */
package com.selteza.app.activities;

import android.view.View;

class ScrollToEndRunnable implements Runnable {
	private final View scroll;
	private final View inner;

	ScrollToEndRunnable(View scroll, View inner) {
		this.scroll = scroll;
		this.inner = inner;
	}

	@Override
	public void run() {
		if (scroll == null || inner == null) {
			return;
		}
		scroll.setScrollbarFadingEnabled(false);
		// For example, 1200 px of content in an 800 px view gives 400; content shorter than the
		// view gives a negative value, which is clamped to 0.
		int offset = inner.getMeasuredHeight() - scroll.getHeight();
		if (offset < 0) {
			offset = 0;
		}
		// 滚动到底部
		scroll.scrollTo(0, offset);
		scroll.setScrollbarFadingEnabled(true);
	}
}
