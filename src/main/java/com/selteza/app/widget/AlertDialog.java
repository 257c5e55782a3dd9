/*
 * Builds a themed alert dialog from a fixed layout. The nested Builder collects a title, a
 * message, up to two buttons, a close button, listeners and the message alignment. create()
 * inflates the layout, fills or hides each part and wires the buttons to small listener classes in
 * the same package. Those classes keep the Builder and read its listener fields on each click, so
 * a listener set after create() is the one that runs, though which class a button got was fixed at
 * create().
 */
package com.selteza.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.selteza.app.R;

public class AlertDialog extends Dialog implements DialogInterface {

	public AlertDialog(Context context) {
		super(context);
	}

	public AlertDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private CharSequence title;
		private CharSequence message;
		private CharSequence positiveText;
		private CharSequence negativeText;
		private boolean cancelable;
		private Context context;
		/**
		 * Package-visible, unlike the text fields, because PositiveClickListener and
		 * NegativeClickListener read these two at click time.
		 */
		OnClickListener positiveListener;
		OnClickListener negativeListener;
		private OnCancelListener cancelListener;
		private OnDismissListener dismissListener;
		private CharSequence neutralText;
		private int mode;
		/**
		 * Must not be null when a message is set: create() switches on it, and a switch over a
		 * null enum throws NullPointerException.
		 */
		private Gravity gravity;

		/**
		 * Defaults: close button hidden (cancelable false) and message centred; the int setter
		 * overloads resolve text from the Context when called, not at create().
		 */
		public Builder(Context context) {
			this.context = context;
			setCancelable(false);
			setGravity(Gravity.getDefault());
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}
		public Builder setMessage(int resId) {
			this.message = context.getText(resId);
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
		public Builder setPositiveButton(int resId, OnClickListener listener) {
			this.positiveText = context.getText(resId);
			this.positiveListener = listener;
			return this;
		}
		public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}
		public Builder setNegativeButton(int resId, OnClickListener listener) {
			this.negativeText = context.getText(resId);
			this.negativeListener = listener;
			return this;
		}
		public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}
		public Builder setOnCancelListener(OnCancelListener listener) {
			this.cancelListener = listener;
			return this;
		}
		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}
		public Builder setGravity(Gravity gravity) {
			this.gravity = gravity;
			return this;
		}
		public Builder setOnDismissListener(OnDismissListener listener) {
			this.dismissListener = listener;
			return this;
		}
		// 关闭按钮上的文字(可取消时显示)
		public Builder setNeutralText(int resId) {
			this.neutralText = context.getText(resId);
			return this;
		}
		// 消息中自动识别的链接类型(Linkify掩码, 如4为电话号码)
		public Builder setMode(int mode) {
			this.mode = mode;
			return this;
		}

		public AlertDialog create() {
			// Each call builds a fresh dialog and layout, but all dialogs from one Builder read
			// its listener fields, so a later setter call changes what their buttons invoke.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final AlertDialog dialog = new AlertDialog(context, R.style.DialogTheme);
			View layout = inflater.inflate(R.layout.dlg_alert, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// 设置弹框header的样式
			((TextView) layout.findViewById(R.id.dlg_title)).setText(title);

			// set the ok button
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.dlg_ok_btn)).setText(positiveText);
				// With both buttons present they take the left and right backgrounds; a lone
				// button takes the single-button background, and the negative branch below mirrors
				// this.
				if (negativeText != null) {
					layout.findViewById(R.id.dlg_ok_btn).setBackgroundResource(R.drawable.selector_dlg_left_button);
				} else {
					layout.findViewById(R.id.dlg_ok_btn).setBackgroundResource(R.drawable.selector_dlg_button);
				}
				// Without a listener the button only closes the dialog (as a cancel).
				if (positiveListener != null) {
					((Button) layout.findViewById(R.id.dlg_ok_btn)).setOnClickListener(new PositiveClickListener(this, dialog));
				} else {
					layout.findViewById(R.id.dlg_ok_btn).setOnClickListener(new CancelClickListener(this, dialog));
				}
			} else {
				layout.findViewById(R.id.dlg_ok_btn).setVisibility(View.GONE);
			}
			// set the cancel button
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.dlg_cancel_btn)).setText(negativeText);
				if (positiveText != null) {
					layout.findViewById(R.id.dlg_cancel_btn).setBackgroundResource(R.drawable.selector_dlg_right_button);
				} else {
					layout.findViewById(R.id.dlg_cancel_btn).setBackgroundResource(R.drawable.selector_dlg_button);
				}
				// Same rule as the positive button: without a listener a click calls cancel(),
				// which fires any OnCancelListener.
				if (negativeListener != null) {
					((Button) layout.findViewById(R.id.dlg_cancel_btn)).setOnClickListener(new NegativeClickListener(this, dialog));
				} else {
					layout.findViewById(R.id.dlg_cancel_btn).setOnClickListener(new CancelClickListener(this, dialog));
				}
			} else {
				layout.findViewById(R.id.dlg_cancel_btn).setVisibility(View.GONE);
			}

			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.dlg_message)).setAutoLinkMask(mode);
				((TextView) layout.findViewById(R.id.dlg_message)).setText(message);
				// The auto-link mask was set before the text because TextView applies it when text
				// is set; mode 0 makes no links. START and END map to absolute LEFT and RIGHT, and
				// a dialog without a message keeps the layout's own alignment.
				switch (gravity) {
				case START:
					((TextView) layout.findViewById(R.id.dlg_message)).setGravity(android.view.Gravity.LEFT);
					break;
				case CENTER:
					((TextView) layout.findViewById(R.id.dlg_message)).setGravity(android.view.Gravity.CENTER);
					break;
				case END:
					((TextView) layout.findViewById(R.id.dlg_message)).setGravity(android.view.Gravity.RIGHT);
					break;
				default:
					break;
				}
			}
			// This flag only decides whether the close button is shown and wired to cancel(); it
			// is not passed to Dialog.setCancelable. neutralText relabels it only when that view
			// is a TextView, which a Button is.
			if (cancelable) {
				layout.findViewById(R.id.dlg_close_btn).setOnClickListener(new CancelClickListener(this, dialog));
				if (neutralText != null && layout.findViewById(R.id.dlg_close_btn) instanceof TextView) {
					((TextView) layout.findViewById(R.id.dlg_close_btn)).setText(neutralText);
				}
			}else {
				layout.findViewById(R.id.dlg_close_btn).setVisibility(View.GONE);
			}
			// set the cancel listener
			if (cancelListener != null) {
				// Giving a cancel listener also calls Dialog.setCancelable(true), so the back key
				// can cancel the dialog.
				dialog.setOnCancelListener(cancelListener);
				dialog.setCancelable(true);
			}
			if (dismissListener != null) {
				dialog.setOnDismissListener(dismissListener);
			}
			dialog.setContentView(layout);
			return dialog;
		}

		public AlertDialog show() {
			AlertDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}
	/**
	 * Each constant carries an int code (START 0, CENTER 1, END 2) so an alignment can travel as a
	 * number and be mapped back by fromValue.
	 */
	public static enum Gravity {
		START(0), CENTER(1), END(2);

		private int value;
		private Gravity(int v) {
			value = v;
		}

		/**
		 * Linear search; a code matching no constant, such as 7, falls back to CENTER instead of
		 * failing.
		 */
		static Gravity fromValue(int v) {
			for (Gravity s : Gravity.values()) {
				if (v == s.getValue()) {
					return s;
				}
			}
			return getDefault();
		}

		static Gravity getDefault() {
			return Gravity.CENTER;
		}
		int getValue() {
			return value;
		}
	}
}
