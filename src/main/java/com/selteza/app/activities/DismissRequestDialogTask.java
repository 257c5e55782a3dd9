/*
 * Posted to the main thread by FetchShareGameTask to close its loading dialog once the server
 * reply has arrived.
 */
package com.selteza.app.activities;

import com.selteza.app.widget.LoadingDialog;

class DismissRequestDialogTask implements Runnable {
    final FetchShareGameTask task;
    private final LoadingDialog dialog;

    DismissRequestDialogTask(FetchShareGameTask task, LoadingDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
