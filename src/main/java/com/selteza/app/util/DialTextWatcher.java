/*
 * Passes the dialer's full text to T9Keypad.updateInput on every edit, with surrounding whitespace
 * trimmed; the before and after callbacks do nothing.
 */
package com.selteza.app.util;

import android.text.Editable;
import android.text.TextWatcher;

class DialTextWatcher implements TextWatcher {

final T9Keypad dialer;

DialTextWatcher(T9Keypad dialer) {
	super();
	this.dialer = dialer;
}

@Override
public void beforeTextChanged(CharSequence s, int start, int count,
		int after) {
}

@Override
public void onTextChanged(CharSequence s, int start, int before, int count) {
	String input = s.toString().trim();
	dialer.updateInput(input);
}

@Override
public void afterTextChanged(Editable s) {
}

}
