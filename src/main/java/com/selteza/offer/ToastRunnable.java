/*
 * Keeps a tip and its duration so that, once posted to the main thread, it shows them through
 * activity.showTip.
 */
package com.selteza.offer;

import android.widget.Toast;

/**
 * 在主线程上显示提示
 */
class ToastRunnable implements Runnable {

	private final OfferDetialActivity activity;
	private final String tip;
	private final int duration;

	ToastRunnable(OfferDetialActivity activity, String tip, int duration) {
		this.activity = activity;
		this.tip = tip;
		this.duration = duration;
	}

	@Override
	public void run() {
		activity.showTip(tip, duration);
	}
}
