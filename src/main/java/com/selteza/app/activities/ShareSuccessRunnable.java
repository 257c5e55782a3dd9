package com.selteza.app.activities;

import com.selteza.app.R;
import com.selteza.app.model.bean.ShareTimeInfo;

class ShareSuccessRunnable implements Runnable {
    final ShareRequestRunnable task;

    ShareSuccessRunnable(ShareRequestRunnable paramShareRequestRunnable) {
        this.task = paramShareRequestRunnable;
    }

    public void run() {
        // The count in the message comes from the cached shareStats, not from the invite response;
        // without them it is the default of 20, as on the screen.
        ShareTimeInfo shareStats = this.task.listener.activity.shareStats;
        String str = String.format(this.task.listener.activity.getString(R.string.api_code_share_success), Long.valueOf(shareStats == null ? 20 : shareStats.getInviteFriend()));
        this.task.listener.activity.showAlert(str);
    }
}
