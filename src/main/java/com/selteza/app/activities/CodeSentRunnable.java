/*
 * Posted to the main thread after a successful code request, it starts the activity's resend
 * countdown.
 */
package com.selteza.app.activities;

class CodeSentRunnable implements Runnable {
	final CodeRequestRunnable parent;
	CodeSentRunnable(CodeRequestRunnable parent) {
		this.parent = parent;
	}
    @Override
    public void run() {
        parent.activity.startCountDown();
    }
}
