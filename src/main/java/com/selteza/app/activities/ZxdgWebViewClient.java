/*
 * Ties the zxdg page's loading dialog to WebView page events: each page start posts a show task
 * and each page finish posts a dismiss task to the main thread.
 */
package com.selteza.app.activities;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ZxdgWebViewClient extends WebViewClient {

    final EventsZxdgActivity activity;

    ZxdgWebViewClient(EventsZxdgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, final String url, final Bitmap favicon) {
        Handler mainHandler = new Handler(activity.getMainLooper());
        mainHandler.post(new ShowZxdgProgressTask(this));
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);
        Handler mainHandler = new Handler(activity.getMainLooper());
        // The dismiss task also clears the activity's dialog field, so later page starts find null
        // and show nothing.
        mainHandler.post(new DismissZxdgProgressTask(this));
    }
}
