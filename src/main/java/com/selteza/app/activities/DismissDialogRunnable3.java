/*
 * Dismisses the loading dialog of an invite request. ShareRequestRunnable runs the request on a
 * background thread and posts this runnable to the main looper, so the dialog is closed on the UI
 * thread.
 */
package com.selteza.app.activities;

import com.selteza.app.widget.LoadingDialog;

class DismissDialogRunnable3 implements Runnable {
    final ShareRequestRunnable task;
    private final LoadingDialog dialog;

    DismissDialogRunnable3(ShareRequestRunnable paramShareRequestRunnable, LoadingDialog paramLoadingDialog) {
        this.task = paramShareRequestRunnable;
        this.dialog = paramLoadingDialog;
    }

    public void run() {
        this.dialog.dismiss();
    }
}
