/*
 * Writes the chosen item into UserEditActivity's sexual field and closes the dialog.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

/**
 * 选择性取向
 */
class SexualChoiceListener implements DialogInterface.OnClickListener {

	final UserEditActivity activity;
	private final String[] items;

	SexualChoiceListener(UserEditActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sexualView.setValue(items[which]);
		dialog.dismiss();
	}
}
