/*
 * Runs the activity's call monitor on a new daemon thread when the dialog's confirm button is
 * pressed, so the click handler returns at once.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

class CallOutConfirmListener implements DialogInterface.OnClickListener{
	final CallOutActivity activity;
	CallOutConfirmListener(CallOutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Thread thread = new Thread(new CallOutDialRunnable(this));
		thread.setDaemon(true);
		thread.start();
	}

}
