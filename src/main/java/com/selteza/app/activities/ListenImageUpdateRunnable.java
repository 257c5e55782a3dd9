/*
 * Sets the call-out progress image to the drawable at the given index of
 * CallOutActivity.progressImageIds. It must run on the thread that owns the view.
 */
package com.selteza.app.activities;

/**
 * 更新呼叫进度图片
 */
class ListenImageUpdateRunnable implements Runnable {
    final CallOutPollingRunnable owner;
    private final int index;
    ListenImageUpdateRunnable(CallOutPollingRunnable owner, int index) { this.owner = owner; this.index = index; }

    public void run() {
        owner.activity.progressImage.setImageResource(CallOutActivity.progressImageIds.get(this.index));
    }
}
