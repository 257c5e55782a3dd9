/*
 * Before the first find, and after a find whose id is absent, the target view is null and every
 * setter does nothing.
 */
package com.viewfinder;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 视图查找器: find(id)对准页面中的一个视图, 之后的调用都作用于它, 并返回自身以便连写
 */
public class TitleBar {

	private final Activity activity;

	private View view;

	public TitleBar(Activity activity) {
		this.activity = activity;
	}

	public TitleBar find(int id) {
		view = activity.findViewById(id);
		return this;
	}

	public View getView() {
		return view;
	}

	public Button getButton() {
		// Throws ClassCastException when the found view is not a Button.
		return (Button) view;
	}

	public TitleBar setText(int resId) {
		return setText(activity.getString(resId));
	}

	public TitleBar setText(int resId, Object... fmtArgs) {
		return setText(activity.getString(resId, fmtArgs));
	}

	public TitleBar setText(CharSequence text) {
		// instanceof is false for null and for views that show no text, so those calls are
		// ignored.
		if (view instanceof TextView) {
			((TextView) view).setText(text);
		}
		return this;
	}

	public TitleBar setEnabled(boolean enabled) {
		if (view != null) {
			view.setEnabled(enabled);
		}
		return this;
	}

	public TitleBar show() {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public TitleBar hide() {
		if (view != null) {
			// GONE also frees the view's layout space.
			view.setVisibility(View.GONE);
		}
		return this;
	}
}
