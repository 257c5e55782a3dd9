/*
 * Marks every record in the history details list as checked by setting its read flag, logging each
 * one, then refreshes the list and passes the adapter's item count to updateMultiChoice as the
 * checked total. A null adapter or record list only logs, and exceptions are logged rather than
 * thrown.
 */
package com.selteza.app.activities;

import android.view.View;

import java.util.List;

import com.selteza.app.data.CallLogEntry;
import com.selteza.app.util.Logger;

class HistoryDetailsSelectAllClickListener implements View.OnClickListener {

    final HistoryDetailsActivity activity;

    HistoryDetailsSelectAllClickListener(HistoryDetailsActivity peer) {
        activity = peer;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.adapter == null) {
                Logger.verbose(
                        "ContactHistoryDetailsAdapter为null，更新checked失败");
            } else {
                List<CallLogEntry> detailsMsgs = activity.adapter.getRecords();
                if (detailsMsgs != null) {
                    // 将所有记录设为选中
                    for (CallLogEntry msg : detailsMsgs) {
                        msg.setRead(true);
                        Logger.info("id:"
                                + msg.getId()
                                + ",name:"
                                + msg.getName()
                                + ",number:"
                                + msg.getNumber() + " 设置为true");
                    }
                    // Refresh runs after all flags are set, so the refreshed list sees every
                    // record checked.
                    activity.refreshList();
                    // Uses getCount() as the checked total, so with 5 records updateMultiChoice
                    // receives 5.
                    activity.updateMultiChoice(activity.adapter
                            .getCount());
                } else {
                    Logger.verbose(
                            "ContactHistoryDetailsAdapter.getHistorys()为null，更新checked失败");
                }
            }
        } catch (Exception e) {
            Logger.error("通话记录全选异常.");
            Logger.error(e.getMessage(), e);
        }

    }
}
