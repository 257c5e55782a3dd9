/*
 * Deletes the checked history entries through the detail adapter, then resets the multi-choice
 * state with 0. Any failure logs a fixed message and then the exception.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.util.Logger;

/**
 * 历史删除响应
 */
class HistoryDetailsDeleteListener implements View.OnClickListener {
    final HistoryDetailsActivity activity;
    HistoryDetailsDeleteListener(HistoryDetailsActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        try {
            activity.adapter.removeChecked();
            activity.updateMultiChoice(0);
        } catch (Exception e) {
            Logger.error("通话记录删除异常.");
            Logger.error(e.getMessage(), e);
        }
    }
}
