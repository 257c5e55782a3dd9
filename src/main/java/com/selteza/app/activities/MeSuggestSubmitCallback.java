/*
 * Sends a suggestion under the current user's phone number, then reports the result on the main
 * thread. The network call blocks, so run() belongs off the main thread. The dialog and alerts are
 * only touched inside the Handler bound to the main looper.
 */
package com.selteza.app.activities;

import android.os.Handler;

import com.selteza.app.R;
import com.selteza.app.api.ApiCodeMessages;
import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.BaseResponse;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.LoadingDialog;

/**
 * Submits the logged-in user's suggestion off the main thread; the dialog is dismissed and the
 * outcome shown from the main looper.
 */
class MeSuggestSubmitCallback implements Runnable {
    final MeSuggestActivity activity;
    private final String content;
    private final LoadingDialog dialog;

    MeSuggestSubmitCallback(MeSuggestActivity activity, String content, LoadingDialog dialog) {
        this.activity = activity;
        this.content = content;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ServiceClient sc = new ServiceClient();
        // The phone number is read from UserStateManager when the task runs, not when it is
        // created.
        final BaseResponse rsp = sc.addSuggest(UserStateManager.getInstance().getPhoneNumber(), content);
        // A new Handler on the activity's main looper moves the UI work off the calling thread.
        new Handler(activity.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The dialog is closed before any alert, so the two never show together.
                dialog.dismiss();
                // Codes listed in basicErrors show their own message. Any other failing code falls
                // back to the generic api_code_xxxx alert.
                if ("000000".equals(rsp.getReturncode())) {
                    // Only "000000" counts as success.
                    activity.showAlertById(R.string.dlg_suggest_success);
                } else if (ApiCodeMessages.basicErrors.containsKey(rsp.getReturncode())) {
                    activity.showAlertById(ApiCodeMessages.basicErrors.get(rsp.getReturncode()));
                } else {
                    activity.showAlertById(R.string.api_code_xxxx);
                }
            }
        });
    }
}
