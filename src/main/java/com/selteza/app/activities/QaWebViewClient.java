/*
 * Ties each page load to the activity's loading dialog. Page start posts ShowProgressRunnable and
 * page finish posts DismissProgressRunnable, both to the main looper. The dialog therefore appears
 * and closes in the order the two callbacks arrive.
 */
package com.selteza.app.activities;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class QaWebViewClient extends WebViewClient {
	final QuestionAndAnswerActivity activity;

	QaWebViewClient(QuestionAndAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// 显示框
		new Handler(activity.getMainLooper()).post(new ShowProgressRunnable(this));
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// 结束Progress框
		new Handler(activity.getMainLooper()).post(new DismissProgressRunnable(this));
	}
}
