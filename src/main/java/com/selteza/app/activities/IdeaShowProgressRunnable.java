/*
 * Shows the activity's progress dialog when a page starts loading. It does nothing once the
 * dismiss step has nulled the dialog, and it swallows any exception from show.
 */
package com.selteza.app.activities;

/**
 * 页面加载时显示进度条
 */
class IdeaShowProgressRunnable implements Runnable {
    final IdeaWebViewClient owner;
    IdeaShowProgressRunnable(IdeaWebViewClient owner) { this.owner = owner; }

    public void run() {
        try {
            if (null != owner.activity.progressDialog) owner.activity.progressDialog.show();
        } catch (Exception ex) {
        }
    }
}
