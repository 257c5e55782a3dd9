/*
 * Timer task that, on every scheduled run, asks the shared Apps object to run its tick listeners.
 */
package com.selteza.app;

import java.util.TimerTask;

/**
 * Apps的定时任务: 每次执行时通知tick监听器
 */
class CheckTask extends TimerTask {

	private final Apps app;

	CheckTask(Apps app) {
		this.app = app;
	}

	@Override
	public void run() {
		app.runTickListeners();
	}
}
