/*
 * Background request that registers a share game for the given query and then hands all UI work to
 * the main thread: first it closes the loading dialog, then it shows either a toast with the new
 * UUID or an error alert.
 */
package com.selteza.app.activities;

import android.os.Handler;

import com.selteza.app.api.ServiceClient;
import com.selteza.app.api.model.UuidResponse;
import com.selteza.app.widget.LoadingDialog;

class FetchUuidTask implements Runnable {
    final EventsActivity activity;
    private final String query;
    private final LoadingDialog dialog;

    FetchUuidTask(EventsActivity activity, String query, LoadingDialog dialog) {
        this.activity = activity;
        this.query = query;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ServiceClient sc = new ServiceClient();
        UuidResponse rsp = sc.addShareGame(query);
        Handler mainHandler = new Handler(activity.getMainLooper());
        // All three handlers share the main looper's queue, so the dismissal runs before the toast
        // or alert.
        mainHandler.post(new DismissLoadingDialogTask(this, dialog));

        if ("000000".equals(rsp.getReturncode())) {
            // 通知主线程更新 UI
            Handler uiHandler = new Handler(activity.getMainLooper());
            uiHandler.post(new UuidRelayTask(this, rsp));
        } else {
            Handler errorHandler = new Handler(activity.getMainLooper());
            errorHandler.post(new ErrorCodeTask(this, rsp));
        }
    }
}
