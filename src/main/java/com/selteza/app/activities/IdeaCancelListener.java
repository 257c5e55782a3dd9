/*
 * Finishes the idea activity whenever the dialog this is attached to is cancelled, for example by
 * the back key.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

/**
 * 监听取消
 */
class IdeaCancelListener implements DialogInterface.OnCancelListener {
    final IdeaActivity activity;
    IdeaCancelListener(IdeaActivity activity) { this.activity = activity; }

    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
