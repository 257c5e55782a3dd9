package com.selteza.app.activities;

/**
 * Shows the agreement page's loading dialog if it still exists; once HideProgressRunnable has
 * nulled it, nothing is shown.
 */
class ShowProgressRunnable2 implements Runnable {
	final UserAgreementWebViewClient client;
	ShowProgressRunnable2(UserAgreementWebViewClient client) {
		this.client = client;
	}
	
	@Override
	public void run() {
		try {
			if(client.activity.loadingDialog != null) {
				client.activity.loadingDialog.show();
			}
		} catch(Exception e) {
		}
	}
}
