/*
 * Shows centred custom toasts built from a tip layout, with a success or warning icon and a short
 * or long duration. Repeats of the same text that come too quickly are dropped. The last text and
 * time are kept in static fields shared by all three public methods.
 */
package com.iflytek.zxdgweb.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Adds a few convenience methods for creating Toasts.
 * toast工具类
 */
public class ToastFactory {

	private static long mLastTime=0;
	private static Object mLastStr=null;
	
	public static Toast showSuccess(Context context, String contentText) {
		int drawableId=CPResourceUtil.getDrawableId(context, "zxdg_icon_order_success_tip");
		int res_tip_layout_id=CPResourceUtil.getLayoutId(context, "zxdg_dialog_tip_layout");
		
		return show(context, contentText, drawableId, res_tip_layout_id, Toast.LENGTH_SHORT);
	}

	public static Toast showWarnToast(Context context, String contentText) {
		int id=CPResourceUtil.getDrawableId(context, "zxdg_icon_order_fail_tip");
		int res_tip_layout_id=CPResourceUtil.getLayoutId(context, "zxdg_dialog_tip_layout");
		return show(context, contentText, id, res_tip_layout_id, Toast.LENGTH_SHORT);
	}
	
	public static Toast showLongWarnToast(Context context, String contentText) {
		int id=CPResourceUtil.getDrawableId(context, "zxdg_icon_order_fail_tip");
		int res_tip_layout_id=CPResourceUtil.getLayoutId(context, "zxdg_dialog_tip_layout");
		return show(context, contentText, id, res_tip_layout_id, Toast.LENGTH_LONG);
	}

	
	private static Toast show(Context context, String contentText, int id,
			int res_tip_layout_id, int duration) {
		Toast mToast = null;
		// The same text within 2000 ms of the last shown toast is skipped and null is returned.
		// For example, text shown at 0 ms and repeated at 1500 ms is dropped, but at 2500 ms it is
		// shown again. contentText must not be null because equals is called on it.
		if (contentText.equals(ToastFactory.mLastStr)) {
			if (System.currentTimeMillis() - mLastTime < 2000) {
				return mToast;
			}
		}
		// Time and text are updated only when a toast is actually shown, so dropped repeats don't
		// extend the 2000 ms window.
		ToastFactory.mLastStr = contentText;
		mLastTime = System.currentTimeMillis();
		mToast = new Toast(context);
		View mLayout = LayoutInflater.from(context).inflate(res_tip_layout_id, null);
		ImageView mImageView = (ImageView) mLayout
		        .findViewById(CPResourceUtil.getId(context, "dialog_img"));
		mImageView.setImageResource(id);
		TextView mContentText = (TextView) mLayout
		        .findViewById(CPResourceUtil.getId(context, "dialog_content"));
		mContentText.setText(contentText);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.setDuration(duration);
		mToast.setView(mLayout);
		mToast.show();
		return mToast;
	}
}
