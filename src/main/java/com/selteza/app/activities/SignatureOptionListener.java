/*
 * Signature menu on UserActivity: item 0 records a voice signature and any other item opens the
 * text editor.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

/**
 * 签名菜单: 0录制语音签名, 1编辑文字签名
 */
class SignatureOptionListener implements DialogInterface.OnClickListener {

	final UserActivity activity;

	SignatureOptionListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Every index other than 0 goes to startEditSignature.
		if (which == 0) {
			activity.startRecordSignature();
		} else {
			activity.startEditSignature();
		}
	}
}
