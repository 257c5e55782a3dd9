/*
 * Positive-button handler for the debug log dialog built in ShowLogClickListener. It takes no
 * action of its own.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ShowLogClickListener listener;

    NoOpDialogClickListener(ShowLogClickListener paramShowLogClickListener) {
        this.listener = paramShowLogClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
