/*
 * Handles the confirm button of a dialog: it sets callAnswered on the owning CallOutActivity,
 * starts an ACTION_CALL intent to its contactPhones as a tel: URI, then finishes that activity.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallDialogListener implements DialogInterface.OnClickListener {
    final CallOutActivity activity;

    CallDialogListener(CallOutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //设置呼叫标记
        activity.callAnswered = true;
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.contactPhones));
        activity.startActivity(intent);
        // The activity is finished after the call intent has been started, so the dialer is
        // already on its way when the dialog's activity closes.
        activity.finish();
    }
}
