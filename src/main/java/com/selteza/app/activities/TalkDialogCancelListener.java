/*
 * Dialog button handler with an empty body. A click runs no action beyond what the dialog itself
 * does.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

class TalkDialogCancelListener implements DialogInterface.OnClickListener {

    final TalkActivity activity;

    /**
     * Create a TalkDialogCancelListener instance.
     *
     */
    TalkDialogCancelListener(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
