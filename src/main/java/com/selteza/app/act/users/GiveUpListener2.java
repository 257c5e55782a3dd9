/*
 * A dialog button handler that discards the current recording by finishing the record activity,
 * ignoring which button was pressed.
 */
package com.selteza.app.act.users;

import android.content.DialogInterface;

/**
 * 放弃录音并关闭页面
 */
class GiveUpListener2 implements DialogInterface.OnClickListener {

	final RecordActivity activity;

	GiveUpListener2(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
