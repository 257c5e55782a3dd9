/*
 * Posted to the main thread by FetchUuidTask to close its loading dialog once the network call has
 * returned.
 */
package com.selteza.app.activities;

import com.selteza.app.widget.LoadingDialog;

class DismissLoadingDialogTask implements Runnable {
    final FetchUuidTask task;
    private final LoadingDialog dialog;

    DismissLoadingDialogTask(FetchUuidTask task, LoadingDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
