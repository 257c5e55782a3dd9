/*
 * A Runnable that scrolls the given view to offset 0,0 whenever it runs.
 */
package com.selteza.app.act.tasks;

import android.view.View;

/**
 * 滚动到顶部
 */
class ScrollToTopRunnable implements Runnable {

	private final View view;

	ScrollToTopRunnable(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.scrollTo(0, 0);
	}
}
