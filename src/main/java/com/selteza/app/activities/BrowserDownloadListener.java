/*
 * Opens WebView download links in another app. The URL, MIME type and size are logged first, but
 * the intent carries only the URL, so the MIME type, user agent and content disposition never
 * reach the handling app.
 */
package com.selteza.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.selteza.app.util.Logger;

/**
 * Hands WebView downloads to an external app through ACTION_VIEW, instead of downloading inside
 * the WebView.
 */
class BrowserDownloadListener implements DownloadListener {

    final Activity activity;

    BrowserDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        try {
            Logger.info("download->url=" + url + ",mimetype=" + mimetype + ",contentLength=" + contentLength);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The handling app is started in a new task rather than on top of this page's task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            // A null URL, or no app to handle the intent, is only logged.
            Logger.info(e);
        }
    }
}
