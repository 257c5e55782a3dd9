/*
 * Starts a new call-data load on the fragment, passing true, each time the application reports
 * that a sync is done.
 */
package com.selteza.app.activities;

import com.selteza.app.CD12530Application;

class ApplicationResumeListener implements CD12530Application.SyncCallback {
    final TalkHistoryFragment fragment;

    ApplicationResumeListener(TalkHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSynced() {
        // A fresh task instance is created on every call because an AsyncTask can run only once.
        fragment.new CallDataTask().execute(true);
    }
}
