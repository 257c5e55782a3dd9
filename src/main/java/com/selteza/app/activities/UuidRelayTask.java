/*
 * Main-thread step that FetchUuidTask posts after a successful request; it shows the UUID from the
 * reply as a toast on the events screen.
 */
package com.selteza.app.activities;

import com.selteza.app.api.model.UuidResponse;

class UuidRelayTask implements Runnable {
    final FetchUuidTask task;
    private final UuidResponse response;

    UuidRelayTask(FetchUuidTask task, UuidResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        task.activity.showToast(response.getUuID());
    }
}
