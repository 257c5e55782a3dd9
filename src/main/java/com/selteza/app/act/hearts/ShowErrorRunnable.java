/*
 * Shows the retry dialog with the given message, unless the line-call page is already finishing.
 */
package com.selteza.app.act.hearts;

/**
 * 在主线程上显示重试框
 */
class ShowErrorRunnable implements Runnable {

	final LineCallOutActivity activity;
	private final String message;

	ShowErrorRunnable(LineCallOutActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.showRetryDialog(message);
		}
	}
}
