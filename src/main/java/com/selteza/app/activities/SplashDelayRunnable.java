package com.selteza.app.activities;

import android.os.Handler;

import com.selteza.app.util.AppConfig;
import com.selteza.app.util.Logger;

class SplashDelayRunnable implements Runnable {
	final DaemonThreadStarter owner;

	SplashDelayRunnable(DaemonThreadStarter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			// Waits AppConfig.CALL_WAIT_LIMIT, then posts the timeout to the main looper. An interrupt
			// skips the post silently.
			Thread.sleep(AppConfig.CALL_WAIT_LIMIT);
			new Handler(owner.loadRunnable.owner.getMainLooper()).post(new DialogTimeoutRunnable(this));
		} catch (InterruptedException e) {
			/** do nothing */
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
	}
}
