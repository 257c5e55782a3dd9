/*
 * Shows the activity's loading dialog when a page starts, but only while the field is non-null;
 * after DismissProgressRunnable clears the field this does nothing.
 */
package com.selteza.app.activities;

class ShowProgressRunnable implements Runnable {
	final QaWebViewClient owner;

	ShowProgressRunnable(QaWebViewClient owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			if (owner.activity.loadingDialog != null) {
				owner.activity.loadingDialog.show();
			}
		} catch (Exception e) {
			// do nothing
		}
	}
}
