/*
 * Runnable that runs the refresh listeners of one Apps object. A single instance is kept and
 * reused.
 */
package com.selteza.app;

/**
 * 通知Apps的刷新监听器(在主线程上执行)
 */
public class RefreshRunnable implements Runnable {

	private static RefreshRunnable instance;

	private final Apps app;

	private RefreshRunnable(Apps app) {
		this.app = app;
	}

	public static synchronized RefreshRunnable getInstance(Apps app) {
		// The instance is rebuilt when none exists yet or when a different Apps is passed, so the
		// cached runnable always targets the app most recently asked for.
		if (instance == null || instance.app != app) {
			instance = new RefreshRunnable(app);
		}
		return instance;
	}

	@Override
	public void run() {
		app.runRefreshListeners();
	}
}
