/*
 * Second scroll queued by MessageScrollRunnable; it moves the message scroll view fully to the
 * bottom.
 */
package com.selteza.app.activities;

import android.view.View;

class ScrollDownDelayedRunnable implements Runnable {
	final MessageScrollRunnable owner;

	ScrollDownDelayedRunnable(MessageScrollRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.listScroll.fullScroll(View.FOCUS_DOWN);
	}
}
