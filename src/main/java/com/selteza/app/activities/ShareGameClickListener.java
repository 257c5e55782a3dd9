/*
 * Share button handler on the events screen. A logged-out user gets a login prompt. A logged-in
 * user with no cached share-game status gets a loading dialog while FetchShareGameTask fetches the
 * status on a daemon thread, and that task opens sharing on success. If the status is already
 * cached, sharing opens at once.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.R;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.LoadingDialog;

class ShareGameClickListener implements View.OnClickListener {
    final EventsActivity activity;

    ShareGameClickListener(EventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        UserStateManager st = UserStateManager.getInstance();
        if (!st.isLoggedIn()) {
            Logger.info("用户未登录");
            activity.showLoginPromptById("Events", R.string.dlg_nologin);
        } else {
            if (activity.shareStatus == null) {
                Logger.info("mGetShareGameTimeRsp为空");
                String phoneNumber = st.getPhoneNumber();

                LoadingDialog dialog = new LoadingDialog(activity,
                        R.string.dlg_load_tip);
                // The dialog is shown before the thread starts, so the task's posted dismissal
                // always comes after it.
                dialog.show();
                DaemonThread t = new DaemonThread(new FetchShareGameTask(this, phoneNumber, dialog));
                t.start();
            } else {
                // 分享
                activity.onShareClick();
            }
        }
    }
}
