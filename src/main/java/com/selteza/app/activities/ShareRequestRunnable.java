/*
 * Sends an invite to the entered phone number and reports back on the main thread. It is run on a
 * DaemonThread by ShareSendClickListener. After addShareInvite returns, it posts
 * DismissDialogRunnable3 to close the loading dialog. It then posts ShareSuccessRunnable for code
 * 000000, or ShareErrorRunnable with the response for any other code.
 */
package com.selteza.app.activities;

import android.os.Handler;

import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.BaseResponse;
import com.selteza.app.widget.LoadingDialog;

class ShareRequestRunnable implements Runnable {
    final ShareSendClickListener listener;
    private final String phone;
    private final LoadingDialog dialog;
    private final String userId;

    ShareRequestRunnable(ShareSendClickListener paramShareSendClickListener, String userId, String phone, LoadingDialog paramLoadingDialog) {
        this.listener = paramShareSendClickListener;
        this.userId = userId;
        this.phone = phone;
        this.dialog = paramLoadingDialog;
    }

    public void run() {
        ServiceClient localServiceClient = new ServiceClient();
        BaseResponse localBaseResponse = localServiceClient.addShareInvite(this.userId, this.phone);
        // Posted before the result runnable on the same main looper, so the dialog is gone before
        // any alert appears.
        new Handler(this.listener.activity.getMainLooper()).post(new DismissDialogRunnable3(this, this.dialog));
        if ("000000".equals(localBaseResponse.getReturncode()))
            new Handler(this.listener.activity.getMainLooper()).post(new ShareSuccessRunnable(this));
        else
            new Handler(this.listener.activity.getMainLooper()).post(new ShareErrorRunnable(this, localBaseResponse));
    }
}
