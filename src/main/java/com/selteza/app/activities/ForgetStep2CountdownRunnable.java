/*
 * Drives the code-resend countdown from a background thread: once a second it posts a tick
 * runnable carrying the remaining seconds, and at the end posts the finish runnable that restores
 * the button.
 */
package com.selteza.app.activities;

import android.os.Handler;

class ForgetStep2CountdownRunnable implements Runnable {

    final ForgetStep2Activity activity;

    private final String countdownFormat;

    private final String idleText;

    ForgetStep2CountdownRunnable(ForgetStep2Activity peer, String countdownFmt, String idle) {
        activity = peer;
        countdownFormat = countdownFmt;
        idleText = idle;
    }

    @Override
    public void run() {
        for (int second = 60; ; second--) {
            new Handler(activity.getMainLooper())
                    .post(new ForgetStep2CountdownTickRunnable(this, countdownFormat, second));
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {

            }
            // The check follows the sleep, so ticks show 60 down to 0, 61 in all, and the finish
            // runnable is posted about 61 seconds after start.
            if (second <= 0) {
                break;
            }
        }

        new Handler(activity.getMainLooper())
                .post(new ForgetStep2CountdownFinishRunnable(this, idleText));
    }
}
