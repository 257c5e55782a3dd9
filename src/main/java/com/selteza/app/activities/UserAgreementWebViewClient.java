/*
 * Shows the activity's loading dialog when a page starts loading and hides it when the page
 * finishes, posting both steps to the main looper.
 */
package com.selteza.app.activities;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserAgreementWebViewClient extends WebViewClient {
	final UserAgreementActivity activity;
	UserAgreementWebViewClient(UserAgreementActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Posting through the main looper keeps dialog changes on the UI thread, whatever thread
		// the callback runs on.
		Handler handler = new Handler(activity.getMainLooper());
		handler.post(new ShowProgressRunnable2(this));
		super.onPageStarted(view, url, favicon);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Handler handler = new Handler(activity.getMainLooper());
		handler.post(new HideProgressRunnable(this));
	}
	
}
