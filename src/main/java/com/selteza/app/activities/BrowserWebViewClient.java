/*
 * Ties one loading dialog to the WebView's page events. After the first finish, both callbacks
 * skip the dialog for the rest of the client's life, including redirects and later pages.
 */
package com.selteza.app.activities;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selteza.app.widget.LoadingDialog;

/**
 * Shows the page's loading dialog when a page starts and dismisses it when the page finishes.
 * The dialog is dropped after its first dismiss, so it appears for the first page only.
 */
class BrowserWebViewClient extends WebViewClient {

    private LoadingDialog loadingDialog;

    BrowserWebViewClient(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loadingDialog != null) {
            // The dialog is dismissed and then dropped, so a later page start can't show it again.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
