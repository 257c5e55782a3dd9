/*
 * Starts a new daemon thread that runs a SplashDelayRunnable built around this starter, and stores
 * that thread in the owner of the wrapped CallOutLoadRunnable as watchThread.
 */
package com.selteza.app.activities;

class DaemonThreadStarter implements Runnable {
    final CallOutLoadRunnable loadRunnable;

    DaemonThreadStarter(CallOutLoadRunnable callOutLoadRunnable) {
        this.loadRunnable = callOutLoadRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.loadRunnable.owner.watchThread = new Thread(new SplashDelayRunnable(this));
        // Daemon status has to be set before start(), and a daemon thread does not keep the
        // process's JVM alive on its own.
        this.loadRunnable.owner.watchThread.setDaemon(true);
        this.loadRunnable.owner.watchThread.start();
    }
}
