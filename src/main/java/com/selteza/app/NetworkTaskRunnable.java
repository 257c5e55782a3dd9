/*
 * Moves to the main thread through a handler on the app's main looper, and there lets the main tab
 * handle a pending call action.
 */
package com.selteza.app;

import android.os.Handler;

/**
 * 在主线程上让主界面处理待执行的呼叫操作
 */
class NetworkTaskRunnable implements Runnable {

	private final Apps app;

	NetworkTaskRunnable(Apps app) {
		this.app = app;
	}

	@Override
	public void run() {
		new Handler(app.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// If no main tab is set, there is nothing to notify.
				if (app.mainTab != null) {
					app.mainTab.handleCallAction();
				}
			}
		});
	}
}
