/*
 * Input filter that removes every character other than ASCII 0–9 from text being inserted into the
 * keypad's field.
 */
package com.selteza.app.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 只允许输入数字的过滤器
 */
class DigitsOnlyFilter implements InputFilter {
	
	final T9Keypad keypad;
	
	private String digitPattern;
	
	DigitsOnlyFilter(T9Keypad keypad) {
		this.keypad = keypad;
		this.digitPattern = "[^0-9]";
	}
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Pasting "1a-2" therefore inserts only "12".
		return source.toString().replaceAll(digitPattern, "");
	}
}
