/*
 * Finishes the zxdg screen when the dialog it is attached to is cancelled, for example by the back
 * key.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

class ZxdgCancelListener implements DialogInterface.OnCancelListener {
    final EventsZxdgActivity activity;

    ZxdgCancelListener(EventsZxdgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
