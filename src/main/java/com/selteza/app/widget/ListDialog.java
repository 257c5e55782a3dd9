/*
 * Builds a themed dialog that shows a list from a caller-supplied adapter, with an optional
 * checkbox and an optional negative button. create() inflates the list layout and hides each part
 * whose content was not given. It wires the list and the button to ListItemClickListener and
 * ListNegativeClickListener, which read the Builder's listener fields at click time. Tapping a row
 * reports its position with the checkbox's current state, then dismisses the dialog.
 */
package com.selteza.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.selteza.app.R;

/**
 * 带列表的对话框
 * 
 */
public final class ListDialog extends Dialog implements DialogInterface {

	public ListDialog(Context context) {
		super(context);
	}

	public ListDialog(Context context, int theme) {
		super(context, theme);
	}

	public static interface OnListItemClickListener {
		/**
		 * 列表触发事件
		 * 
		 * @param isChecked
		 *            checkbox是否被选中
		 */
		void onItemClick(DialogInterface dialog, int which, boolean isChecked);
	}


	/**
	 * checkBoxEnabled and checkBoxVisible default to true, and both matter only when checkbox text
	 * is set, since without text the checkbox is hidden regardless.
	 */
	public static class Builder {
		private CharSequence title;
		private CharSequence checkBoxText;
		private BaseAdapter adapter;
		private CharSequence negativeText;
		private Context context;
		/**
		 * Package-visible so the click listener classes can read these at click time.
		 */
		OnClickListener negativeListener;
		OnListItemClickListener itemListener;
		private boolean checkBoxEnabled;
		private boolean checkBoxVisible;

		public Builder(Context context) {
			this.context = context;
			this.checkBoxEnabled = true;
			this.checkBoxVisible = true;
		}

		public Builder setCheckBoxText(CharSequence text) {
			this.checkBoxText = text;
			return this;
		}
		public Builder setCheckBoxText(int resId) {
			this.checkBoxText = context.getText(resId);
			return this;
		}

		public Builder setTitle(int resId) {
			this.title = context.getText(resId);
			return this;
		}
		public Builder setTitle(CharSequence message) {
			this.title = message;
			return this;
		}
		public Builder setAdapter(BaseAdapter adapter,
				OnListItemClickListener listener) {
			this.adapter = adapter;
			this.itemListener = listener;
			return this;
		}
		public Builder setNegativeButton(int resId, OnClickListener listener) {
			this.negativeText = context.getText(resId);
			this.negativeListener = listener;
			return this;
		}
		public Builder setNegativeButton(CharSequence text,
				OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}
		public Builder setCheckBoxEnabled(boolean checkBoxEnabled) {
			this.checkBoxEnabled = checkBoxEnabled;
			return this;
		}
		public Builder setCheckBoxVisible(boolean checkBoxVisible) {
			this.checkBoxVisible = checkBoxVisible;
			return this;
		}
		/**
		 * 生成dialog对象
		 * 
		 * @return the created Dialog.
		 */
		public ListDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final ListDialog dialog = new ListDialog(context,
					R.style.DialogTheme);
			View layout = inflater
					.inflate(R.layout.dlg_list_alert, null);

			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// 设置弹框header的样式
			((TextView) layout.findViewById(R.id.dlg_title)).setText(title);

			// set the cancel button
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.dlg_cancel_btn))
						.setText(negativeText);
				// With text but no listener, the button is shown but gets no click listener here.
				if (negativeListener != null) {
					((Button) layout.findViewById(R.id.dlg_cancel_btn))
							.setOnClickListener(new ListNegativeClickListener(
									this, dialog));
				}
			} else {
				layout.findViewById(R.id.dlg_cancel_btn).setVisibility(
						View.GONE);
			}
			// The dlg_line view is hidden whenever the checkbox is hidden or the list is absent;
			// once either branch hides it, nothing shows it again.
			if (checkBoxText != null) {
				((CheckBox) layout.findViewById(R.id.dlg_checkbox))
				.setText(checkBoxText);
				((CheckBox) layout.findViewById(R.id.dlg_checkbox))
				.setEnabled(checkBoxEnabled);
				// Disabling keeps the checkbox visible but fixed at its current state, which is
				// still what row clicks report.
				if(checkBoxVisible){
					((CheckBox) layout.findViewById(R.id.dlg_checkbox)).setVisibility(View.VISIBLE);
				}else{
					((CheckBox) layout.findViewById(R.id.dlg_checkbox)).setVisibility(View.GONE);
					layout.findViewById(R.id.dlg_line).setVisibility(View.GONE);
				}
			} else {
				layout.findViewById(R.id.dlg_checkbox).setVisibility(
						View.GONE);
				layout.findViewById(R.id.dlg_line).setVisibility(View.GONE);
			}
			
			// set the list
			if (adapter != null) {
				((ListView) layout.findViewById(R.id.dlg_list)).setAdapter(adapter);
				// The listener gets the whole layout, not the row, so it can find the dialog's
				// checkbox when a row is tapped; that checkbox must exist even when hidden.
				if (itemListener != null) {
					((ListView) layout.findViewById(R.id.dlg_list))
					.setOnItemClickListener(new ListItemClickListener(
							this, dialog, layout));
				}
			} else {
				layout.findViewById(R.id.dlg_list).setVisibility(View.GONE);
				layout.findViewById(R.id.dlg_line).setVisibility(View.GONE);
			}

			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * 生成对话框，并将对话框显示出来
		 */
		public ListDialog show() {
			ListDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}

}
