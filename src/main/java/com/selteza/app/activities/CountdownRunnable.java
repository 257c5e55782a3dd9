/*
 * Drives the resend countdown on a worker thread, posting one tick to the main looper per second
 * and a finish runnable after the last tick.
 */
package com.selteza.app.activities;

import android.os.Handler;

class CountdownRunnable implements Runnable {
	final RegStep2Activity activity;
    private final String countdownFormat;
    private final String idleText;
    CountdownRunnable(RegStep2Activity activity, String countdownFormat, String idleText) {
    	this.activity = activity;
        this.countdownFormat = countdownFormat;
        this.idleText = idleText;
    }
    public void run() {
        // Counts from 60 down to 0 inclusive, so 61 ticks are posted over about 61 seconds before
        // the button is enabled again.
        for (int i = 60; i >= 0; i--) {
            final int time = i;
            new Handler(activity.getMainLooper()).post(new CountdownTickRunnable(this, countdownFormat, time));

            try {
                // An interrupt only cuts this sleep short; the loop still continues.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
        }

        new Handler(activity.getMainLooper()).post(new CountdownFinishRunnable(this, idleText));
    }
}
