package com.selteza.app.activities;

/**
 * Dismisses the agreement page's loading dialog and nulls the field, so a later show finds
 * nothing. Errors are swallowed.
 */
class HideProgressRunnable implements Runnable {
	final UserAgreementWebViewClient client;
	HideProgressRunnable(UserAgreementWebViewClient client) {
		this.client = client;
	}
	
	@Override
	public void run() {
		try {
			if(client.activity.loadingDialog != null) {
				client.activity.loadingDialog.dismiss();
				client.activity.loadingDialog = null;
			}
		} catch(Exception e) {
		}
	}
}
