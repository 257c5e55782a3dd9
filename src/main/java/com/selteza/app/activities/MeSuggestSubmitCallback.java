package com.selteza.app.activities;

import android.os.Handler;

import com.selteza.app.R;
import com.selteza.app.util.LogUtil;
import com.selteza.app.widget.LoadingDialog;

/**
 * Submits a suggestion off the main thread. The app's server offers no feedback request
 * (ServiceClient has none), so the text is only logged and the user is told the request failed.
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
        LogUtil.debug("suggest:" + content);
        new Handler(activity.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                activity.showAlertById(R.string.api_code_xxxx);
            }
        });
    }
}
