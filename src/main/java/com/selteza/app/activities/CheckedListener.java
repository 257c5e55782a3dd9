/*
 * Receives callbacks from the call history adapter on behalf of the history fragment. onPrepare
 * counts the entries whose read flag is set, which this list uses as the checked mark, and passes
 * that count to the hosting TalkActivity's multi-choice tip. onComplete asks the same activity to
 * collapse its keypad. Any exception while counting is logged and not rethrown.
 */
package com.selteza.app.activities;

import com.selteza.app.calllog2.CallHistoryAdapter;
import com.selteza.app.data.CallLogEntry;
import com.selteza.app.util.Logger;

import java.util.List;

/**
 * 通讯录Adapter中CheckBox按钮事件实现
 */
class CheckedListener implements CallHistoryAdapter.Listener {
    private final TalkHistoryFragment fragment;

    CheckedListener(TalkHistoryFragment fragment){
        this.fragment = fragment;
    }

    /**
     * 监听项checked事件，将选中条数通知给Activity。
     */
    @Override
    public void onPrepare() {
        try {
            Logger.info("进入Checked事件处理程序");
            List<CallLogEntry> callEntryList = fragment.getAdapter().getItems();
            // With a null item list, showMultiChoiceTip is not called at all, rather than being
            // called with zero.
            if (callEntryList != null) {
                //初始化数量:选中条数
                int checkedSize = 0;
                //遍历通话记录
                for (CallLogEntry callEntity : callEntryList) {
                    //判断选择
                    if (callEntity.isRead()) {
                        //累加选择的个数
                        checkedSize += 1;
                    }
                }

                // For example, four entries with read flags true, false, true, true give a count
                // of 3.
                Logger.info("Checked数：" + checkedSize);
                ((TalkActivity) fragment.getActivity()).showMultiChoiceTip(checkedSize);
            } else {
                Logger.info("ContactHistoryAdapter.getHistorys()为空，返回");
            }
        }catch (Exception ex){
            Logger.error("循环历史通话记录异常:");
            Logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public void onComplete() {
        ((TalkActivity) fragment.getActivity()).collapseKeypadIfShown();
    }
}
