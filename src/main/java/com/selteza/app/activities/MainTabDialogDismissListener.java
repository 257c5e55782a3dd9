/*
 * Dialog button handler that keeps a reference to MainTabActivity but takes no action when its
 * button is pressed.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

class MainTabDialogDismissListener implements DialogInterface.OnClickListener {
    final MainTabActivity activity;

    MainTabDialogDismissListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
