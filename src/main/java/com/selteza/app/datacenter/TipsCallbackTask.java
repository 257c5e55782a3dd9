/*
 * Runnable posted to the main looper by TipsSyncTask after a tip is saved; it calls
 * onFinished(true) on the stored callback.
 */
package com.selteza.app.datacenter;

class TipsCallbackTask implements Runnable {
    final TipsSyncTask task;
    private final SyncCallback callback;

    TipsCallbackTask(TipsSyncTask task, SyncCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onFinished(true);
    }
}
