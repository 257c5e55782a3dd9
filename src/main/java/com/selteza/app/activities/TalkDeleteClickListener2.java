/*
 * Puts the talk activity into multi-choice delete mode. It collapses the keypad, sets
 * multiChoiceMode and calls showMultiChoiceTip with 0. It then replaces the trash button and tab
 * switch with the batch-delete bars and redraws the contact adapter in DELETE mode.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.calllog2.CallHistoryAdapter;
import com.selteza.app.util.Logger;

class TalkDeleteClickListener2 implements View.OnClickListener {

    final TalkActivity activity;

    /**
     * Create a TalkDeleteClickListener2 instance.
     *
     */
    TalkDeleteClickListener2(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.collapseKeypadIfShown();
            activity.multiChoiceMode = true;
            activity.showMultiChoiceTip(0);

            // 隐藏顶层布局（删除按钮+contact/history切换标签)，显示批量删除工具条
            activity.trashBtn.setVisibility(View.GONE);
            activity.switchGroup.setVisibility(View.INVISIBLE);

            // Visibility is set only when it differs, so a repeated click leaves both bars as they
            // are.
            if (activity.multiBar.getVisibility() != View.VISIBLE) {
                activity.multiBar.setVisibility(View.VISIBLE);
            }
            if (activity.multiBottomBar.getVisibility() != View.VISIBLE) {
                activity.multiBottomBar.setVisibility(View.VISIBLE);
            }

            // The mode has to change before notifyDataSetChanged so that the rows are redrawn in
            // delete mode. Any exception in these steps is only logged.
            activity.contactAdapter.setMode(CallHistoryAdapter.Mode.DELETE);
            activity.contactAdapter.notifyDataSetChanged();

        } catch (Exception ex) {
            Logger.error(ex.getMessage(), ex);
        }
    }
}
