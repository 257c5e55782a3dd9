package com.selteza.app.activities;

import android.os.Handler;

import com.selteza.app.util.Constants;
import com.selteza.app.util.Logger;

class SplashDelayRunnable implements Runnable {
	final DaemonThreadStarter owner;

	SplashDelayRunnable(DaemonThreadStarter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			// Waits Constants.WAIT_TIME, then posts the timeout to the main looper. An interrupt
			// skips the post silently.
			Thread.sleep(Constants.WAIT_TIME);
			new Handler(owner.owner.activity.getMainLooper()).post(new DialogTimeoutRunnable(this));
		} catch (InterruptedException e) {
			/** do nothing */
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
	}
}
