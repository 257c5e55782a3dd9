package com.selteza.app.activities;

class DaemonThreadStarter implements Runnable {
    final CallOutLoadRunnable loadRunnable;

    DaemonThreadStarter(CallOutLoadRunnable callOutLoadRunnable) {
        this.loadRunnable = callOutLoadRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.loadRunnable.activity.thread = new Thread(new SplashDelayRunnable(this));
        // setDaemon must come before start, or Thread throws. As a daemon, this thread cannot keep
        // the process alive by itself.
        this.loadRunnable.activity.thread.setDaemon(true);
        this.loadRunnable.activity.thread.start();
    }
}
