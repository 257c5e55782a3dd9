/*
 * Applies the relationship status chosen from the same array the dialog lists, then closes the
 * dialog. The index must fall within that array.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

/**
 * 选择感情状况
 */
class AffectiveChoiceListener implements DialogInterface.OnClickListener {

	final UserEditActivity activity;
	private final String[] items;

	AffectiveChoiceListener(UserEditActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.affectiveView.setValue(items[which]);
		dialog.dismiss();
	}
}
