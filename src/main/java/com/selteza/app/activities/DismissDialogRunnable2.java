/*
 * Closes the loading dialog of a code request; CodeRequestRunnable posts it to the main looper
 * because dialogs must be dismissed on the UI thread.
 */
package com.selteza.app.activities;

import com.selteza.app.widget.LoadingDialog;

class DismissDialogRunnable2 implements Runnable {
	final CodeRequestRunnable parent;
    private final LoadingDialog dialog;
    DismissDialogRunnable2(CodeRequestRunnable parent, LoadingDialog dialog) {
    	this.parent = parent;
        this.dialog = dialog;
    }
    @Override
    public void run() {
        dialog.dismiss();
    }
}
