package com.selteza.app.activities;

import com.selteza.app.R;

class ShareSuccessRunnable implements Runnable {
    final ShareRequestRunnable task;

    ShareSuccessRunnable(ShareRequestRunnable paramShareRequestRunnable) {
        this.task = paramShareRequestRunnable;
    }

    public void run() {
        // The count in the message comes from the cached shareStats, not from the invite response.
        String str = String.format(this.task.listener.activity.getString(R.string.api_code_share_success), Long.valueOf(this.task.listener.activity.shareStats.getInviteFriend()));
        this.task.listener.activity.showAlert(str);
    }
}
