/*
 * Serves as the question-and-answer web view's chrome client; it keeps the activity but overrides
 * nothing.
 */
package com.selteza.app.activities;

import android.webkit.WebChromeClient;

class QaChromeClient extends WebChromeClient {
	final QuestionAndAnswerActivity activity;

	QaChromeClient(QuestionAndAnswerActivity activity) {
		this.activity = activity;
	}
}
