/*
 * Catches download requests from the zxdg page's WebView, logs every detail of the request, and
 * hands the URL to whatever app can view it instead of downloading inside the page.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.selteza.app.R;
import com.selteza.app.util.Logger;

class ZxdgDownloadListener implements DownloadListener {

    final EventsZxdgActivity activity;

    ZxdgDownloadListener(EventsZxdgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(final String url, final String userAgent,
                                final String contentDisposition, final String mimetype,
                                final long contentLength) {
        try {
            // The prefix comes from the title_activity_events_zxdg string resource, and then each
            // argument follows as key=value, so null arguments print as null.
            StringBuilder log = new StringBuilder()
                    .append(activity.getString(R.string.title_activity_events_zxdg))
                    .append("->url").append("=").append(url)
                    .append(",userAgent").append("=").append(userAgent)
                    .append(",contentDisposition").append("=").append(contentDisposition)
                    .append(",mimetype").append("=").append(mimetype)
                    .append(",contentLength").append("=").append(contentLength);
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
