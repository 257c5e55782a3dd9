/*
 * Shows MysterylineCalloutActivity's retry dialog with the given text once it runs on the main
 * thread.
 */
package com.selteza.app.activities;

/**
 * 在主线程上显示重试框
 */
class ShowNoticeTask implements Runnable {

	final MysterylineCalloutActivity activity;
	private final String text;

	ShowNoticeTask(MysterylineCalloutActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.showRetryDialog(text);
		}
	}
}
