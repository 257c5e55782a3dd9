/*
 * Background fetch of the user's share-game status, started by ShareGameClickListener on a daemon
 * thread while a loading dialog shows. It queries the server with the phone number and posts the
 * dialog's dismissal to the main thread. On success it stores the reply on the activity and opens
 * sharing; other return codes become alerts.
 */
package com.selteza.app.activities;

import android.os.Handler;

import com.selteza.app.R;
import com.selteza.app.api.ApiCodeMessages;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.ServerTimeResponse;
import com.selteza.app.util.Logger;
import com.selteza.app.widget.LoadingDialog;

class FetchShareGameTask implements Runnable {
    final ShareGameClickListener owner;
    private final String phoneNumber;
    private final LoadingDialog dialog;

    FetchShareGameTask(ShareGameClickListener owner, String phoneNumber, LoadingDialog dialog) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            ServiceClient sc = new ServiceClient();
            ServerTimeResponse rsp = sc.getShareGameTime(phoneNumber);
            Handler mainHandler = new Handler(owner.activity.getMainLooper());
            // Dismissal is posted before the code is checked, so the dialog closes on every reply,
            // success or not.
            mainHandler.post(new DismissRequestDialogTask(this, dialog));
            if ("000000".equals(rsp
                    .getReturncode())) {
                // 赋值给全局变量
                owner.activity.shareStatus = rsp;
                // 可以获取分享时长（弹框须在主线程）
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        owner.activity.onShareClick();
                    }
                });
            } else if (ApiCodeMessages.shareGameTimeMessages
                    .containsKey(rsp.getReturncode())) {
                // Known failure codes map to their own string in shareGameTimeMessages; others get
                // the generic message.
                owner.activity.showAlertById(ApiCodeMessages.shareGameTimeMessages
                        .get(rsp.getReturncode()));
            } else {
                owner.activity.showAlertById(R.string.api_code_xxxx);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }
}
