/*
 * Builds the two dialogs shown before calling a user: a one-item list titled with the user's
 * nickname, and a confirmation about the flower cost; neither dialog acts on its own, the caller's
 * listener decides what a choice does.
 */
package com.selteza.app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.selteza.app.R;
import com.selteza.app.act.hearts.vo.LookUserInfo;
import com.selteza.app.widget.AlertDialog;

/**
 * 呼叫用户前的对话框
 */
public class CallDialogs {

	/**
	 * 呼叫方式: 选项0为请求对方回电
	 */
	public static void showCallOptionsDialog(Activity activity, LookUserInfo user,
			DialogInterface.OnClickListener listener) {
		// The list has a single entry, so the listener always receives which = 0, meaning the
		// call-back request; this uses the platform dialog class, not the app's own widget.
		new android.app.AlertDialog.Builder(activity).setTitle(user.getNickname())
				.setItems(new String[] { activity.getString(R.string.dlg_call_request) }, listener).show();
	}

	/**
	 * 通话需赠送鲜花时的确认框, 确定后由listener发起呼叫
	 */
	public static void showCallPriceDialog(Activity activity, boolean cancelable,
			DialogInterface.OnClickListener listener) {
		// Cancel has no listener and only closes; the call starts only through the positive
		// button's listener.
		new AlertDialog.Builder(activity).setTitle(R.string.dlg_title_tip).setMessage(R.string.dlg_call_price)
				.setCancelable(cancelable).setNegativeButton(R.string.dlg_cancel, null)
				.setPositiveButton(R.string.dlg_ok, listener).show();
	}
}
