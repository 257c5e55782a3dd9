package com.selteza.app.activities;

/**
 * Calls the activity's startCallMonitor off the UI thread, reaching the activity through the
 * confirm listener.
 */
class CallOutDialRunnable implements java.lang.Runnable {
	final CallOutConfirmListener listener;
	

	CallOutDialRunnable(CallOutConfirmListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.startCallMonitor();
	}
}
