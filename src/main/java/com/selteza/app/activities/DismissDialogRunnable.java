/*
 * Closes the loading dialog passed in from ViceNumOpenRunnable, which posts this to the main
 * looper as soon as the open request returns.
 */
package com.selteza.app.activities;

import com.selteza.app.widget.LoadingDialog;

class DismissDialogRunnable implements Runnable {
	private final LoadingDialog dialog;
	final ViceNumOpenRunnable owner;

	DismissDialogRunnable(ViceNumOpenRunnable owner, LoadingDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
	}
}
