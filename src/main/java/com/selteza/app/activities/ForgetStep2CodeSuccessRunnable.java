/*
 * Starts the activity's resend countdown on the main thread once a code request has succeeded.
 */
package com.selteza.app.activities;

class ForgetStep2CodeSuccessRunnable implements Runnable {

    final ForgetStep2CodeRequestRunnable parent;

    ForgetStep2CodeSuccessRunnable(ForgetStep2CodeRequestRunnable r) {
        parent = r;
    }

    @Override
    public void run() {
        parent.activity.startCountDown();
    }
}
