/*
 * Leaves multi-select mode on the call history screen. It tells the callback, clears
 * multiChoiceMode, shows the trash button and tab strip again, hides both multi-select bars and
 * switches the adapter back to Mode.NONE.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.calllog2.CallHistoryAdapter;
import com.selteza.app.util.Logger;

class TalkExitEditClickListener implements View.OnClickListener {
    final TalkActivity activity;

    TalkExitEditClickListener(TalkActivity paramTalkActivity) {
        this.activity = paramTalkActivity;
    }

    public void onClick(View paramView) {
        try {
            this.activity.callback.exitEditMode();
            // Must be cleared so that TalkPageChangeListener shows the trash button, not the bars,
            // when page 0 is selected again.
            this.activity.multiChoiceMode = false;
            this.activity.showMultiChoiceTip(0);
            this.activity.trashBtn.setVisibility(View.VISIBLE);
            this.activity.switchGroup.setVisibility(View.VISIBLE);
            this.activity.multiBar.setVisibility(View.GONE);
            this.activity.multiBottomBar.setVisibility(View.GONE);
            this.activity.contactAdapter.setMode(CallHistoryAdapter.Mode.NONE);
            // Redraws every row in the plain mode.
            this.activity.contactAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }
}
