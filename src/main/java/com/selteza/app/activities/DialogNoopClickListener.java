/*
 * Handles the cancel button of the long-press menu dialog that MessageLongClickListener builds;
 * its click handler takes no action.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

class DialogNoopClickListener implements DialogInterface.OnClickListener {

    final MessageLongClickListener owner;

    DialogNoopClickListener(MessageLongClickListener owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}
}
