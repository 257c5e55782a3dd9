/*
 * Passes any download the banner WebView starts to whatever app handles an ACTION_VIEW of the URL.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.selteza.app.util.LogUtil;

/**
 * Hands WebView downloads to an external app through ACTION_VIEW.
 */
class EventBannerDownloadListener implements DownloadListener {
    final EventBannerActivity activity;

    EventBannerDownloadListener(EventBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK opens the viewer in its own task, apart from the banner
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error(activity, e.getMessage(), e);
        }
    }
}
