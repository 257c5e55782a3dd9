/*
 * Implements the select-all and exit-edit actions that TalkActivity triggers on the history page.
 * Both methods go through the fragment to reach the shared adapter's current item list, set one
 * flag on every entry, and then ask the fragment to redraw the list once. A null adapter or a null
 * item list changes nothing and is only logged. Any exception is logged and not rethrown.
 */
package com.selteza.app.activities;

import com.selteza.app.data.CallLogEntry;
import com.selteza.app.util.Logger;

import java.util.List;

/**
 * 对TalkActivity中选中页面的(全选&取消)事件的实现类
 */
class OnHistoryChoiceListener implements TalkActivity.TalkStateListener {

    /**
     * selectAll marks every item as read (selected) and exitEditMode clears them all. CheckedListener
     * counts these read flags.
     */
    private final TalkHistoryFragment fragment;

    OnHistoryChoiceListener(TalkHistoryFragment fragment){
        this.fragment = fragment;
    }


    /**
     * 全选操作
     */
    @Override
    public void selectAll() {
        // One try covers the whole loop, so an exception from one entry stops the remaining
        // entries from being changed and also skips refreshList.
        try{
            //仅当列表不为null时，才进行以下处理
            if (fragment.getAdapter() == null) {
                Logger.verbose("ContactHistoryAdapter为null，更新checked失败");
            }else{
                //history结果集
                List<CallLogEntry> callEntryList = fragment.getAdapter().getItems();
                // Both the adapter and its item list are checked for null, because the list is
                // only filled when the fragment's CallDataTask delivers its result.
                if (callEntryList != null) {
                    //遍历通话记录
                    for (CallLogEntry callEntry : callEntryList) {
                        //全选
                        callEntry.setRead(true);
                        Logger.info("id:" + callEntry.getId() + ",name:" + callEntry.getName()
                                + ",number:" + callEntry.getNumber() + " 设置为true");
                    }

                    // Redrawing happens once, after the loop, rather than once per entry;
                    // refreshList only calls notifyDataSetChanged and reloads no data.
                    fragment.refreshList();
                } else {
                    Logger.verbose("ContactHistoryAdapter.getHistorys()为null，更新checked失败");
                }
            }
        }catch (Exception ex){
            Logger.error("OnHistoryChoiceListener.onSelectAll异常.");
            Logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * 取消全选操作
     */
    @Override
    public void exitEditMode() {
        // Mirrors selectAll step for step, with only the flag value that is written changed.
        try {
            //仅当列表不为null时，才进行以下处理
            if (fragment.getAdapter() == null) {
                Logger.verbose("ContactHistoryAdapter为null，更新checked失败");
            } else {
                //history结果集
                List<CallLogEntry> callEntryList = fragment.getAdapter().getItems();
                if (callEntryList != null) {
                    //遍历通话记录
                    for (CallLogEntry callEntry : callEntryList) {
                        //取消
                        callEntry.setRead(false);
                        Logger.info("id:" + callEntry.getId() + ",name:" + callEntry.getName()
                                + ",number:" + callEntry.getNumber() + " 设置为false");
                    }

                    // Same single redraw as in selectAll, made after every entry has been cleared.
                    fragment.refreshList();
                } else {
                    Logger.verbose("ContactHistoryAdapter.getHistorys()为null，更新checked失败");
                }
            }
        }catch (Exception ex){
            Logger.error("OnHistoryChoiceListener.onCancel异常.");
            Logger.error(ex.getMessage(), ex);
        }
    }
}
