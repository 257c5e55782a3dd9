/*
 * Handles the AlertDialog positive button: it passes BUTTON_POSITIVE to the Builder's positive
 * listener, then dismisses the dialog, so the listener need not close it itself.
 */
package com.selteza.app.widget;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
	final AlertDialog.Builder builder;
	private final AlertDialog dialog;

	PositiveClickListener(AlertDialog.Builder builder, AlertDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
