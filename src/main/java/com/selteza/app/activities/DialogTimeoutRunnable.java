/*
 * Shows a toast with the dlg_call_timeout text. It reaches the activity through
 * splashDelayRunnable.owner.loadRunnable.owner for both the toast and its resources.
 */
package com.selteza.app.activities;

import com.selteza.app.R;

class DialogTimeoutRunnable implements Runnable {
	final SplashDelayRunnable splashDelayRunnable;
	DialogTimeoutRunnable(SplashDelayRunnable splashDelayRunnable) {
		this.splashDelayRunnable = splashDelayRunnable;
	}
    @Override
    public void run() {
        splashDelayRunnable.owner.loadRunnable.owner.showToast(splashDelayRunnable.owner.loadRunnable.owner
                .getResources()
                .getString(R.string.dlg_call_timeout));
    }
}
