/*
 * Runnable that, on whatever thread it runs, posts a MainTabRefreshTask to the application's main
 * looper, so that task runs on the main thread.
 */
package com.selteza.app;

import android.os.Handler;

class MainLooperPoster implements Runnable {
    final CD12530Application cD12530Application;

    MainLooperPoster(CD12530Application cD12530Application) {
        this.cD12530Application = cD12530Application;
    }

    public void run() {
        new Handler(this.cD12530Application
                .getMainLooper())
                .post(new MainTabRefreshTask(this));
    }
}
