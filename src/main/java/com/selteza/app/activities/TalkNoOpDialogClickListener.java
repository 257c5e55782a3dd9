/*
 * Button handler for a dialog on the call history screen. It takes no action of its own.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

class TalkNoOpDialogClickListener implements DialogInterface.OnClickListener {
    final TalkActivity activity;

    TalkNoOpDialogClickListener(TalkActivity paramTalkActivity) {
        this.activity = paramTalkActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
