/*
 * Runs on the main looper after a page finishes loading. It dismisses the activity's progress
 * dialog and then nulls the field, so later runs do nothing.
 */
package com.selteza.app.activities;

/**
 * 页面加载完毕时隐藏加载进度条
 */
class IdeaDismissProgressRunnable implements Runnable {
    final IdeaWebViewClient owner;
    IdeaDismissProgressRunnable(IdeaWebViewClient owner) { this.owner = owner; }

    public void run() {
        try {
            if (null != owner.activity.progressDialog) {
                owner.activity.progressDialog.dismiss();
                owner.activity.progressDialog = null;
            }
        } catch (Exception ex) {
        }
    }
}
