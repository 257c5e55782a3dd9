/*
 * Finishes the message activity when the view this listener is set on is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

class MessageFinishClickListener implements View.OnClickListener {
	final MessageActivity activity;

	MessageFinishClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
