/*
 * Loads the stored URL into the question-and-answer activity's web view when it runs, so a page
 * load can be posted to a handler.
 */
package com.selteza.app.activities;

class LoadUrlRunnable implements Runnable {
	final QuestionAndAnswerActivity activity;
	private final String url;

	LoadUrlRunnable(QuestionAndAnswerActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		// 加载
		activity.webView.loadUrl(url);
	}
}
