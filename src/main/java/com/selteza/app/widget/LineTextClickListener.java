/*
 * Holds its LineTextView and forwards a click on the value field to owner.performClick, which runs
 * the row's own click listener.
 */
package com.selteza.app.widget;

import android.view.View;

/**
 * A tap on the read-only value field acts as a tap on the whole row.
 */
class LineTextClickListener implements View.OnClickListener {
	final LineTextView owner;

	LineTextClickListener(LineTextView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.performClick();
	}
}
