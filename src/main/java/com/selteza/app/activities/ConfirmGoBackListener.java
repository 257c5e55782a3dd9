package com.selteza.app.activities;

import android.content.DialogInterface;
import android.view.View;

/**
 * 放弃未保存的修改并返回
 */
class ConfirmGoBackListener implements DialogInterface.OnClickListener {

	/**
	 * Closing UserEditActivity drops any edits made on it.
	 */
	final UserEditActivity activity;
	private final View view;

	ConfirmGoBackListener(UserEditActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	/**
	 * Runs when the dialog button is pressed; finishing the editor is the whole discard step, and
	 * nothing is saved first.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
