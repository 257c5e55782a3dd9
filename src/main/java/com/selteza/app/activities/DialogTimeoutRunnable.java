package com.selteza.app.activities;

import com.selteza.app.R;

class DialogTimeoutRunnable implements Runnable {
	final SplashDelayRunnable splashDelayRunnable;
	DialogTimeoutRunnable(SplashDelayRunnable splashDelayRunnable) {
		this.splashDelayRunnable = splashDelayRunnable;
	}
    @Override
    public void run() {
        splashDelayRunnable.owner.owner.activity.showToast(splashDelayRunnable.owner.owner.activity
                .getResources()
                .getString(R.string.dlg_call_timeout));
    }
}
