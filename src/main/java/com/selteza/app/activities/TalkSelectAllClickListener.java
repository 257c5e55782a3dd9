/*
 * Selects every call-log entry in multi-select mode through the activity's callback. It then sets
 * the selection tip to the adapter's item count.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.util.Logger;

class TalkSelectAllClickListener implements View.OnClickListener {
    final TalkActivity activity;

    TalkSelectAllClickListener(TalkActivity paramTalkActivity) {
        this.activity = paramTalkActivity;
    }

    public void onClick(View paramView) {
        try {
            // A null callback is logged and skipped; the tip below is still set from getCount.
            if (this.activity.callback != null) {
                Logger.info("[选择所有]事件，正常");
                this.activity.callback.selectAll();
            } else {
                Logger.verbose("[选择所有]事件，mOnHistoryChoiceListener为空！");
            }
            this.activity.showMultiChoiceTip(this.activity.contactAdapter.getCount());
        } catch (Exception localException) {
            Logger.error("通话记录全选异常.");
            Logger.error(localException.getMessage(), localException);
        }
    }
}
