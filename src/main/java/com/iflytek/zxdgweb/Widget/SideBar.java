/*
 * Adapter over the base SideBar letter index that offers an older API: a TextView-based hint
 * setter and a listener that receives only the letter.
 */
package com.iflytek.zxdgweb.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 字母索引栏, 即app的SideBar, 回调只带字母
 */
public class SideBar extends com.selteza.app.widget.SideBar {

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 触摸时显示当前字母的提示框; 它的父布局为RelativeLayout时一同显示和隐藏
	 */
	public void setTextView(TextView textView) {
		// A null textView, or a parent of another layout type, leaves the base class's hint layout
		// unchanged.
		setSectionToastText(textView);
		if (textView != null && textView.getParent() instanceof RelativeLayout) {
			setSectionToastLayout((RelativeLayout) textView.getParent());
		}
	}

	public void setOnTouchingLetterChangedListener(final OnTouchingLetterChangedListener listener) {
		// The conditional's type is the base listener interface, so this call resolves to the base
		// class overload instead of recursing. A null listener is passed through as null, and the
		// wrapper drops the index.
		setOnTouchingLetterChangedListener(listener == null ? null
				: new com.selteza.app.widget.SideBar.OnTouchingLetterChangedListener() {
					public void onTouchingLetterChanged(String s, int index) {
						listener.onTouchingLetterChanged(s);
					}
				});
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}
}
