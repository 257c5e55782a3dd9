/*
 * Cancel button of the retry dialog. It ends the line-call page with finishWithResult(true, null,
 * null), the same call DialogDismissListener makes.
 */
package com.selteza.app.act.hearts;

import android.content.DialogInterface;

/**
 * 重试框: 放弃连线
 */
class CancelClickListener implements DialogInterface.OnClickListener {

	final LineCallOutActivity activity;

	CancelClickListener(LineCallOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finishWithResult(true, null, null);
	}
}
