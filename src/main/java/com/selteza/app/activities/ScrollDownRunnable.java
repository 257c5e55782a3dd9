/*
 * Scrolls the message activity's list scroll view fully down when it runs.
 */
package com.selteza.app.activities;

import android.view.View;

class ScrollDownRunnable implements Runnable {
	final MessageActivity activity;

	ScrollDownRunnable(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listScroll.fullScroll(View.FOCUS_DOWN);
	}
}
