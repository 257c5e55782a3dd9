/*
 * Moves from the splash screen to the main tabs by calling SplashActivity.startMainTab when run.
 */
package com.selteza.app.activities;

class SplashStartRunnable implements Runnable {
    final SplashActivity activity;

    SplashStartRunnable(SplashActivity paramSplashActivity) {
        this.activity = paramSplashActivity;
    }

    public void run() {
        this.activity.startMainTab();
    }
}
