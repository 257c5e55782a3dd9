/*
 * Completion callback for sync tasks; both callback runnables here pass true.
 */
package com.selteza.app.datacenter;

public interface SyncCallback {
    void onFinished(boolean success);
}
