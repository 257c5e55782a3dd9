/*
 * A dialog button handler that discards the image-text post being edited by finishing its
 * activity, whichever button was pressed.
 */
package com.selteza.app.act.users;

import android.content.DialogInterface;

/**
 * 放弃编辑的动态并关闭页面
 */
class GiveUpListener implements DialogInterface.OnClickListener {

	final EditImgTxtDynamicActivity activity;

	GiveUpListener(EditImgTxtDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
