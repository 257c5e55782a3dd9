/*
 * Builds Android dialogs from a DialogType and keeps the most recently built one in a single
 * static slot, so show() and dismiss() can act on it without the caller holding a reference. Each
 * create call first dismisses whatever the slot holds. It then builds either a confirm dialog
 * (CONFRIM, REMOVE, GIVE_UP) or a loading dialog (WAITING) and stores it in the slot. Layouts,
 * styles and view ids are looked up by name at runtime through CPResourceUtil. The listener fires
 * only from the confirm button; the cancel button just closes the dialog.
 */
package com.iflytek.zxdgweb.Widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.zxdgweb.utils.CPResourceUtil;
import com.iflytek.zxdgweb.utils.StringUtil;

/**
 * 对话框工厂，避免频繁的new dialog或染回调嵌套
 * 
 *
 */
public class DialogFactory {

	/**
	 * Each constant pairs a positive-button label with a default message, used when the caller
	 * passes a blank msg. WAITING's default message is empty, so a loading dialog shows text only
	 * if the caller supplies some.
	 */
	public static enum DialogType {
		CONFRIM("确定", "确定吗？"),
		REMOVE("删除", "确定删除吗？"),
		GIVE_UP("确定", "确定放弃这次点歌吗？"),
		WAITING("等待", "");

		private final String tag;
		private final String msg;

		DialogType(String _tag, String _msg) {
			this.tag = _tag;
			this.msg = _msg;
		}
	}

	public static interface DialogListener {
		public void onClickResult();
	}

	/**
	 * This is the one shared slot, overwritten by every create, so two callers cannot keep
	 * separate factory dialogs at once.
	 */
	private static Dialog mDialog;

	/**
	 * 创建一个dialog
	 * 
	 * @param type
	 * @param cxt
	 * @param msg
	 * @param cancelable
	 * @param lstn
	 * @return
	 */
	public static Dialog create(DialogType type, Context cxt, String msg, boolean cancelable, DialogListener lstn) {
		// The old dialog is closed before the slot is overwritten; otherwise it would stay on
		// screen with nothing left able to dismiss it.
		dismiss();
		switch (type) {
			case CONFRIM:
			case REMOVE:
			case GIVE_UP: {
				// For example, create(REMOVE, cxt, "", lstn) gives a dialog reading "确定删除吗？" with
				// a "删除" button.
				if (StringUtil.isBlank(msg))
					msg = type.msg;
				mDialog = getConfirmDialog(cxt, type.tag, msg, cancelable, lstn);
				break;
			}
			case WAITING:
				mDialog = getLoadingDlg(cxt, msg, cancelable);
				break;

			// All four constants are handled above, so this branch only clears the slot and
			// returns null.
			default:
				mDialog = null;
				break;
		}
		return mDialog;
	}

	/**
	 * 创建一个dialog
	 * 
	 * @param type
	 * @param cxt
	 * @return
	 */
	public static Dialog create(DialogType type, Context cxt, String msg, DialogListener lstn) {
		// Dialogs built this way can be closed with the back key.
		return create(type, cxt, msg, true, lstn);
	}

	/**
	 * 创建一个Loading dialog
	 * 
	 * @param context
	 * @param msg
	 * @param cancelable
	 * @return
	 */
	public static Dialog createLoadingDlg(Context context, String msg, boolean cancelable) {
		// Loading dialogs never get a listener, because they have no buttons to trigger one.
		return create(DialogType.WAITING, context, msg, cancelable, null);
	}

	/**
	 * 创建一个Loading dialog
	 * 
	 * @param context
	 * @param msg
	 * @return
	 */
	public static Dialog createLoadingDlg(Context context, String msg) {
		return createLoadingDlg(context, msg, true);
	}

	/**
	 * 显示dialog
	 */
	public static void show() {
		// This does nothing before the first create or while the dialog is already visible.
		// create(...).show() calls Dialog.show on the returned object, not this method.
		if (null != mDialog && !mDialog.isShowing())
			mDialog.show();
	}

	/**
	 * 关闭dialog
	 */
	public static void dismiss() {
		if (null != mDialog && mDialog.isShowing())
			mDialog.dismiss();
	}

	/**
	 * posed becomes the text of the positive button; the cancel button keeps the label from the
	 * layout.
	 */
	private static Dialog getConfirmDialog(final Context context, String posed, String msg, boolean cancelable, final DialogListener listener) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(CPResourceUtil.getLayoutId(context, "zxdg_dialog_factory"), null);

		final Dialog dialog = new Dialog(context, CPResourceUtil.getStyleId(context, "ZxdgSureToExitDialog"));

		TextView okButton = (TextView) view.findViewById(CPResourceUtil.getId(context, "ok"));
		okButton.setText(posed);

		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog closes first and the optional listener runs afterwards; with a null
				// listener, the button only closes the dialog.
				dialog.dismiss();
				if (null != listener)
					listener.onClickResult();
			}
		});
		TextView consendButton = (TextView) view.findViewById(CPResourceUtil.getId(context, "cancel"));
		consendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Short messages are padded so they look centred, e.g. "确定吗？" (4 characters, under 10)
		// gets two tabs on each side. A blank message leaves the layout's own message text
		// untouched.
		if (StringUtil.isNotBlank(msg)) {
			// 为了美观，小于10个汉字时，内容居中
			if (msg.length() < 10)
				msg = "\t\t" + msg + "\t\t";
			TextView tNew = (TextView) view.findViewById(CPResourceUtil.getId(context, "message"));
			tNew.setText(msg);
		}
		dialog.setContentView(view);

		dialog.setCancelable(cancelable);
		// Touching outside never closes the dialog; only the back key can, and only if cancelable
		// is true.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * 创建加载中的dialog
	 */
	private static Dialog getLoadingDlg(Context context, String msg, boolean cancelable) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(CPResourceUtil.getLayoutId(context, "zxdg_alert_dialog_progress"), null);

		final Dialog dialog = new Dialog(context, CPResourceUtil.getStyleId(context, "ZxdgMyDialog"));
		dialog.setContentView(view);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);

		// 内容
		if (StringUtil.isNotBlank(msg)) {
			// The info view is made visible only when there is a message; otherwise it keeps the
			// visibility set in the layout.
			TextView tNew = (TextView) view.findViewById(CPResourceUtil.getId(context, "info"));
			tNew.setVisibility(View.VISIBLE);
			tNew.setText(msg);
		}

		return dialog;
	}
}
