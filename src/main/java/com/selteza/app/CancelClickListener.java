/*
 * Dialog button listener that keeps a BaseFragment reference but does nothing in onClick beyond
 * what the dialog itself does.
 */
package com.selteza.app;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final BaseFragment ui;

    CancelClickListener(BaseFragment baseFragment) {
        ui = baseFragment;
    }

    public void onClick(DialogInterface dialog,
            int which) {
    }
}
