/*
 * Reacts to check changes in the history details list by counting records whose read flag is set,
 * the flag select-all also uses for checked rows, and calling refreshList() when that count
 * disagrees with the adapter's checkMode. The count always goes to updateMultiChoice; a null
 * record list only logs, and any exception is logged rather than thrown.
 */
package com.selteza.app.activities;

import java.util.List;

import com.selteza.app.calllog2.HistoryDetailsAdapter;
import com.selteza.app.data.CallLogEntry;
import com.selteza.app.util.Logger;

class HistoryDetailsCheckedListener implements HistoryDetailsAdapter.CheckListener {

    final HistoryDetailsActivity activity;

    HistoryDetailsCheckedListener(HistoryDetailsActivity peer) {
        activity = peer;
    }

    @Override
    public void onCheckChanged() {
        try {
            Logger.info("进入Checked事件处理程序");
            List<CallLogEntry> detailsMsgs = activity.adapter.getRecords();
            if (detailsMsgs != null) {
                int checkedCount = 0;
                for (CallLogEntry msg : detailsMsgs) {
                    if (msg.isRead()) {
                        checkedCount++;
                    }
                }
                // 选中数与当前模式不符时刷新列表
                if (checkedCount > 0
                        && activity.adapter.checkMode != 1) {
                    activity.refreshList();
                } else if (checkedCount <= 0
                        && activity.adapter.checkMode != 0) {
                    activity.refreshList();
                }
                Logger.info("Checked数："
                        + checkedCount);
                activity.updateMultiChoice(checkedCount);
            } else {
                Logger.info(
                        "ContactHistoryDetailsAdapter.getHistorys()为空，返回");
            }
        } catch (Exception e) {
            Logger.error("循环历史通话记录异常:");
            Logger.error(e.getMessage(), e);
        }
    }
}
