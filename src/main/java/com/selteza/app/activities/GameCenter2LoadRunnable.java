/*
 * Loads the fixed games index page into GameCenter2Activity's WebView.
 */
package com.selteza.app.activities;

/**
 * Loads the games index page into the WebView when run. Run it on the UI thread.
 */
class GameCenter2LoadRunnable implements Runnable {
    final GameCenter2Activity activity;

    GameCenter2LoadRunnable(GameCenter2Activity activity) {
        this.activity = activity;
    }

    /**
     * The URL is constant, so each run reloads the same index page.
     */
    @Override
    public void run() {
        activity.webView.loadUrl("http://www.voiceapp.example/app/games/index.html");
    }
}
