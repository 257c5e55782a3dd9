/*
 * When run, loads the URL given at construction into the activity's web view, so a caller can post
 * the load to the main thread.
 */
package com.selteza.app.activities;

/**
 * 加载url
 */
class IdeaLoadUrlRunnable implements Runnable {
    final IdeaActivity activity;
    private final String url;
    IdeaLoadUrlRunnable(IdeaActivity activity, String url) { this.activity = activity; this.url = url; }

    public void run() {
        activity.webView.loadUrl(this.url);
    }
}
