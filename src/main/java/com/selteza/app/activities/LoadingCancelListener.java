/*
 * Closes any activity when its loading dialog is cancelled.
 */
package com.selteza.app.activities;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancelling the loading dialog closes its activity as well.
 */
class LoadingCancelListener implements DialogInterface.OnCancelListener {
    final Activity activity;

    LoadingCancelListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only cancel (back press or an outside touch) triggers this, not dismiss().
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
