/*
 * Handles the AlertDialog negative button: it passes BUTTON_NEGATIVE to the Builder's negative
 * listener, then dismisses the dialog, which does not fire the OnCancelListener.
 */
package com.selteza.app.widget;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	final AlertDialog.Builder builder;
	private final AlertDialog dialog;

	NegativeClickListener(AlertDialog.Builder builder, AlertDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
