/*
 * Requests a verification code for activity.phone on a worker thread and posts every UI step back
 * to the main looper. The loading dialog is dismissed first, then either CodeSentRunnable starts
 * the countdown or CodeRequestFailRunnable shows the error.
 */
package com.selteza.app.activities;

import android.os.Handler;

import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.SendCodeResponse;
import com.selteza.app.util.Logger;
import com.selteza.app.widget.LoadingDialog;

class CodeRequestRunnable implements Runnable {
	final RegStep2Activity activity;
    private final LoadingDialog loadingDialog;
    CodeRequestRunnable(RegStep2Activity activity,LoadingDialog loadingDialog) {
    	this.activity = activity;
        this.loadingDialog = loadingDialog;
    }
    public void run() {
        // Stays true while the request runs and is reset at the end even after an exception,
        // because the catch block swallows it.
        activity.dialogShown = true;

        SendCodeResponse result;
        try {
            ServiceClient client = new ServiceClient();
            result = client.getVersionCode(activity.phone);
            // Posted before the branch so the dialog closes on both outcomes; dialogs may only be
            // touched from the main thread.
            new Handler(activity.getMainLooper()).post(new DismissDialogRunnable2(this, loadingDialog));

            if ("000000".equals(result.getReturncode())) {
                // Stores the code from the response; RegStep2NextClickListener later compares the
                // user's input against countdownText.
                activity.countdownText = result.getCode();
                new Handler(activity.getMainLooper()).post(new CodeSentRunnable(this));
            } else {
                new Handler(activity.getMainLooper()).post(new CodeRequestFailRunnable(this, result));
            }

        } catch (Exception e) {
            // A failure such as a network error is only logged and the dialog closed; no alert is
            // shown.
            Logger.error(e.getMessage(), e);
            new Handler(activity.getMainLooper()).post(new DismissDialogRunnable2(this, loadingDialog));
        }

        activity.dialogShown = false;
    }
}
