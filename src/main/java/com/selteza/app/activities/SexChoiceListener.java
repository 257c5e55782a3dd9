/*
 * Writes the chosen sex item into UserEditActivity's sex field and closes the dialog.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

/**
 * 选择性别
 */
class SexChoiceListener implements DialogInterface.OnClickListener {

	final UserEditActivity activity;
	private final String[] items;

	SexChoiceListener(UserEditActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sexView.setValue(items[which]);
		dialog.dismiss();
	}
}
