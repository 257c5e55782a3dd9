/*
 * Handles either button of the resend dialog the same way, ignoring the button id, by asking step
 * two to show its loading dialog.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

class ResendDialogSmsListener implements DialogInterface.OnClickListener {
	final RegStep2ResendClickListener parent;
	ResendDialogSmsListener(RegStep2ResendClickListener parent) {
		this.parent = parent;
	}
    @Override
    public void onClick(DialogInterface dialog, int id) {
    	parent.activity.showLoadingDialog();
    }
}
