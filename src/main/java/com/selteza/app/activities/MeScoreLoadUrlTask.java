/*
 * Runnable that loads its stored URL into MeScoreActivity's web view; because it touches a
 * WebView, it has to run on the UI thread.
 */
package com.selteza.app.activities;

class MeScoreLoadUrlTask implements Runnable {
    private final String url;
    final MeScoreActivity activity;

    MeScoreLoadUrlTask(MeScoreActivity meScoreActivity, String url) {
        this.activity = meScoreActivity;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.webView.loadUrl(this.url);
    }
}
