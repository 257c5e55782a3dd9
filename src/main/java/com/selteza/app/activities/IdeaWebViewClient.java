/*
 * Ties page-load events to the activity's progress dialog. A page start posts a show step and a
 * page finish posts a dismiss step, both to the main looper.
 */
package com.selteza.app.activities;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页加载监听
 */
class IdeaWebViewClient extends WebViewClient {
    final IdeaActivity activity;
    IdeaWebViewClient(IdeaActivity activity) { this.activity = activity; }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        new Handler(activity.getMainLooper()).post(new IdeaShowProgressRunnable(this));
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // After the dismiss step has run, the dialog field is null, so later page starts show
        // nothing.
        new Handler(activity.getMainLooper()).post(new IdeaDismissProgressRunnable(this));
    }
}
