/*
 * Consumes each touch that reaches the keypad view itself by returning true, so its own
 * onTouchEvent is never called.
 */
package com.selteza.app.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * 键盘触摸事件
 */
class KeypadTouchListener implements View.OnTouchListener {
	
	final T9Keypad keypad;
	
	KeypadTouchListener(T9Keypad keypad) {
		this.keypad = keypad;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
