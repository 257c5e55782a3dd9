package com.selteza.app.activities;

/**
 * Loads the url given at construction into the agreement activity's WebView when run.
 */
class LoadUrlRunnable2 implements Runnable {
	final UserAgreementActivity activity;
	private final String url;
	
	LoadUrlRunnable2(UserAgreementActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public void run() {
		activity.webView.loadUrl(url);
	}
}
