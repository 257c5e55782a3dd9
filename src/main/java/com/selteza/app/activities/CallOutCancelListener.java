/*
 * Closes the call-out screen when its dialog is cancelled, by finishing the CallOutActivity passed
 * in at construction.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

class CallOutCancelListener implements DialogInterface.OnCancelListener {
    final CallOutActivity activity;

    CallOutCancelListener(CallOutActivity paramCallOutActivity) {
        this.activity = paramCallOutActivity;
    }

    public void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
