/*
 * Scrolls the message list to the bottom at once, then posts ScrollDownDelayedRunnable to the
 * current thread's looper to scroll fully down again on a later pass.
 */
package com.selteza.app.activities;

import android.os.Handler;

import com.selteza.app.util.Logger;

class MessageScrollRunnable implements Runnable {
	final MessageActivity activity;

	MessageScrollRunnable(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Logger.error("\u6eda\u52a8\u5e95\u90e8");
		MessageActivity.scrollToBottom(activity.listScroll, activity.listLayout);
		new Handler().post(new ScrollDownDelayedRunnable(this));
	}
}
