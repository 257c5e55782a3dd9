/*
 * Closes the registration loading dialog; RegisterRunnable posts it to the main looper before the
 * success or failure handler.
 */
package com.selteza.app.activities;

import com.selteza.app.widget.LoadingDialog;

class DismissRegisterDialogRunnable implements Runnable {
	final RegisterRunnable parent;
    private final LoadingDialog dialog;

    DismissRegisterDialogRunnable(RegisterRunnable parent, LoadingDialog dialog) {
    	this.parent = parent;
        this.dialog = dialog;
    }
    @Override
    public void run() {
        dialog.dismiss();
    }
}
