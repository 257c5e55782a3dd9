/*
 * Dismisses the activity's loading dialog on the main looper after a page finishes loading. It
 * then nulls the field, so ShowProgressRunnable cannot show that dialog again.
 */
package com.selteza.app.activities;

class DismissProgressRunnable implements Runnable {
	final QaWebViewClient owner;

	DismissProgressRunnable(QaWebViewClient owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			if (owner.activity.loadingDialog != null) {
				owner.activity.loadingDialog.dismiss();
				owner.activity.loadingDialog = null;
			}
		} catch (Exception e) {
			// do nothing
		}
	}
}
