/*
 * Finishes the call-out activity whenever its dialog is cancelled rather than closed through a
 * button.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

class CallOutCancelListener2 implements DialogInterface.OnCancelListener{
	final CallOutActivity activity;
	CallOutCancelListener2(CallOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
