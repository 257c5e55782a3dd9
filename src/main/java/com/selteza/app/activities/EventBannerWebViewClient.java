/*
 * Ties EventBannerActivity's loading dialog to WebView page events so the dialog covers only the
 * first load.
 */
package com.selteza.app.activities;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows EventBannerActivity's loading dialog while the first page loads.
 */
class EventBannerWebViewClient extends WebViewClient {
    final EventBannerActivity activity;

    EventBannerWebViewClient(EventBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // After the first finished page the field is cleared, so later navigations and redirects
        // show no dialog.
        super.onPageFinished(view, url);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
    }
}
