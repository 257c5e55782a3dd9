/*
 * Runnable that loads the stored URL into the discover screen's WebView when run.
 */
package com.selteza.app.activities;

class LoadUrlTask implements Runnable {
    final DiscoverSongActivity activity;
    private final String url;

    LoadUrlTask(DiscoverSongActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(url);
    }
}
