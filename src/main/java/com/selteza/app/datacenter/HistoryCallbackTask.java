/*
 * Runnable posted to the main looper by HistoryLocationTask after its lookups finish; it calls
 * onFinished(true) on the stored callback.
 */
package com.selteza.app.datacenter;

class HistoryCallbackTask implements Runnable {
    final HistoryLocationTask task;
    private final SyncCallback callback;

    HistoryCallbackTask(HistoryLocationTask task, SyncCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onFinished(true);
    }
}
