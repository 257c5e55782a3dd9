/*
 * Lets the user back out of EventBannerActivity by cancelling its loading dialog.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

/**
 * Cancelling the loading dialog closes EventBannerActivity as well.
 */
class EventBannerCancelListener implements DialogInterface.OnCancelListener {
    final EventBannerActivity activity;

    EventBannerCancelListener(EventBannerActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancel fires on back press or an outside touch, not on dismiss(), so a normal page load
     * never closes the activity.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
