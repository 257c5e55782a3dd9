/*
 * Catches download requests from the discover page's WebView, logs every detail of the request,
 * and hands the URL to whatever app can view it instead of downloading inside the page.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.selteza.app.util.Logger;

class DiscoverDownloadListener implements DownloadListener {

    final DiscoverSongActivity activity;

    DiscoverDownloadListener(DiscoverSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(final String url, final String userAgent,
                                final String contentDisposition, final String mimetype,
                                final long contentLength) {
        try {
            // The log line starts with a fixed prefix and lists each argument as key=value, so a
            // null argument prints as null.
            StringBuilder log = new StringBuilder().append("点歌下载->")
                    .append("url=").append(url)
                    .append(",userAgent=").append(userAgent)
                    .append(",contentDisposition=").append(contentDisposition)
                    .append(",mimetype=").append(mimetype)
                    .append(",contentLength=").append(contentLength);
            Logger.info(log.toString());
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK starts the viewer as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Failures such as no app being able to open the URL are only logged, so the page
            // stays open.
            Logger.info(e);
        }
    }
}
