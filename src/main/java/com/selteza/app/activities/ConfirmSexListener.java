/*
 * Starts UserEditActivity's submit once the user confirms the chosen sex.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

/**
 * 确认性别(保存后不能修改)后提交
 */
class ConfirmSexListener implements DialogInterface.OnClickListener {

	final UserEditActivity activity;

	ConfirmSexListener(UserEditActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any button wired to this listener submits, since which is not checked.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startSubmitTask();
	}
}
