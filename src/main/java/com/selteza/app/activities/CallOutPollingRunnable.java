/*
 * Cycles an index through CallOutActivity.progressImageIds on a background thread, posting one
 * ListenImageUpdateRunnable per step to the activity's main looper every 100 ms until the thread
 * is interrupted.
 */
package com.selteza.app.activities;

import android.os.Handler;

class CallOutPollingRunnable implements Runnable {

    final CallOutActivity activity;

    CallOutPollingRunnable(CallOutActivity peer) {
        this.activity = peer;
    }

    @Override
    public void run() {
        int src = 0;
        while (!Thread.currentThread().isInterrupted()) {
            new Handler(activity.getMainLooper())
                    .post(new ListenImageUpdateRunnable(this, src));
            src++;
            // Wraps back to zero, so with four ids the posted indices run 0, 1, 2, 3, 0, 1 and so
            // on.
            if (src >= CallOutActivity.progressImageIds.size()) {
                src = 0;
            }

            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                // sleep cleared the flag; set it again so the loop ends
                Thread.currentThread().interrupt();
            }
        }
    }
}
