/*
 * Handles a row tap in a ListDialog: it reads the checkbox from the dialog layout it was given,
 * passes the row position and the checked state to the Builder's item listener, then dismisses the
 * dialog.
 */
package com.selteza.app.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.selteza.app.R;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	final ListDialog.Builder builder;
	private final ListDialog dialog;
	private final View view;

	ListItemClickListener(ListDialog.Builder builder, ListDialog dialog, View layout) {
		this.builder = builder;
		this.dialog = dialog;
		this.view = layout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		builder.itemListener.onItemClick(dialog, position,
				((CheckBox)this.view.findViewById(R.id.dlg_checkbox)).isChecked());
		dialog.dismiss();
	}
}
