/*
 * TimerTask that asks the application's dataManager to fetch messages asynchronously on each run,
 * and skips that run while dataManager is still null.
 */
package com.selteza.app;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
    final CD12530Application app;

    HeartbeatTask(CD12530Application paramCD12530Application) {
        this.app = paramCD12530Application;
    }

    public void run() {
        if (this.app.dataManager != null) {
            this.app.dataManager.fetchMessagesAsync();
        }
    }
}
