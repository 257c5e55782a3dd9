/*
 * Loads the fixed banner event page into EventBannerActivity's WebView.
 */
package com.selteza.app.activities;

/**
 * Loads the banner event page into the WebView. Run it on the UI thread.
 */
class EventBannerLoadRunnable implements Runnable {
    final EventBannerActivity activity;

    EventBannerLoadRunnable(EventBannerActivity activity) {
        this.activity = activity;
    }

    /**
     * Touches the WebView, so it must run on the UI thread, as the class comment says.
     */
    @Override
    public void run() {
        activity.webView.loadUrl("http://www.voiceapp.example/app/events/20150605/baidu.html");
    }
}
