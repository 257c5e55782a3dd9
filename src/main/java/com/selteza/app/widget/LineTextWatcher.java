/*
 * After each edit, sets the owning row's changed flag by comparing the text with
 * owner.initialValue.
 */
package com.selteza.app.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the row changed when the typed value differs from its first value.
 */
class LineTextWatcher implements TextWatcher {
	final LineTextView owner;

	LineTextWatcher(LineTextView owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// No flag is set before an initial value exists, and typing back the original text clears
		// it again.
		if (owner.hasInitialValue) {
			owner.setChanged(!s.toString().equals(owner.initialValue));
		}
	}
}
