/*
 * Deletes the checked call-log entries on the call history screen, then resets the selection-count
 * tip to zero. Any exception is logged and swallowed, so the screen keeps running.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.util.Logger;

class TalkDeleteClickListener implements View.OnClickListener {
    final TalkActivity activity;

    TalkDeleteClickListener(TalkActivity paramTalkActivity) {
        this.activity = paramTalkActivity;
    }

    public void onClick(View paramView) {
        try {
            this.activity.contactAdapter.removeChecked();
            this.activity.showMultiChoiceTip(0);
        } catch (Exception localException) {
            Logger.error("通话记录删除异常.");
            Logger.error(localException.getMessage(), localException);
        }
    }
}
