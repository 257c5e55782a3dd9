/*
 * Registers on a worker thread. It reads the version name and channel id, calls
 * ServiceClient.register with the phone and password, and then posts a dialog dismissal followed
 * by RegisterSuccessRunnable or RegisterFailRunnable to the main looper.
 */
package com.selteza.app.activities;

import android.os.Handler;

import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.BaseResponse;
import com.selteza.app.util.AppTools;
import com.selteza.app.util.Logger;
import com.selteza.app.widget.LoadingDialog;

class RegisterRunnable implements Runnable {
	final RegStep3NextClickListener parent;
    private final String password;
    private final LoadingDialog loadingDialog;
    RegisterRunnable(RegStep3NextClickListener parent, String password, LoadingDialog loadingDialog) {
        this.parent = parent;
        this.password = password;
        this.loadingDialog = loadingDialog;
    }
    public void run() {
        String versionName = AppTools.getVersionName(parent.activity.getApplication());
        String channelId = AppTools.getChannelId(parent.activity.getApplication());
        Logger.info("version:" + versionName + ",channel:" + channelId);
        BaseResponse res = new ServiceClient().register(parent.activity.phone,
                password, channelId, versionName);
        // Posted before the result handler; handlers on one looper run in posting order, so the
        // dialog closes before any alert or next page appears.
        new Handler(parent.activity.getMainLooper()).post(new DismissRegisterDialogRunnable(this, loadingDialog));

        // Only "000000" counts as success; every other return code goes to RegisterFailRunnable
        // with the full response.
        if ("000000".equals(res.getReturncode())) {

            new Handler(parent.activity.getMainLooper())
                    .post(new RegisterSuccessRunnable(this, password));
        } else {
            new Handler(parent.activity.getMainLooper())
                    .post(new RegisterFailRunnable(this, res));
        }

    }

}
