/*
 * Close handler for AlertDialog buttons that have no listener of their own: a click calls
 * cancel(), so any OnCancelListener runs before dismissal.
 */
package com.selteza.app.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final AlertDialog.Builder builder;
	private final AlertDialog dialog;

	CancelClickListener(AlertDialog.Builder builder, AlertDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
