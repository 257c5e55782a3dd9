/*
 * Runnable that loads a fixed events page into the zxdg screen's WebView when run.
 */
package com.selteza.app.activities;

class LoadZxdgUrlTask implements Runnable {
    final EventsZxdgActivity activity;

    LoadZxdgUrlTask(EventsZxdgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.loadUrl("http://www.voiceapp.example/app/events/zxdg.html");
    }
}
