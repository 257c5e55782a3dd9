/*
 * Closes UserActivity's loading dialog when posted to the main thread.
 */
package com.selteza.app.activities;

/**
 * 在主线程上关闭等待框
 */
class DismissLoadingRunnable implements Runnable {

	final UserActivity activity;

	DismissLoadingRunnable(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissLoading();
	}
}
