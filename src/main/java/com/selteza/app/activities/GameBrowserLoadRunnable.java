/*
 * Loads activity.gameUrl into GameBrowserActivity's WebView.
 */
package com.selteza.app.activities;

/**
 * Loads the game URL from the intent into the WebView when run. Run it on the UI thread.
 */
class GameBrowserLoadRunnable implements Runnable {
    final GameBrowserActivity activity;

    GameBrowserLoadRunnable(GameBrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads gameUrl at run time, so that field must be set before this is posted.
     */
    @Override
    public void run() {
        activity.webView.loadUrl(activity.gameUrl);
    }
}
