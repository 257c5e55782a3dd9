/*
 * Handles a long press on a call-history detail row outside multi-choice mode, offering call-out
 * options for CMCC or nonstandard service numbers after the same login and own-number checks a tap
 * uses. Returning true consumes the press; false lets it continue as an ordinary long press.
 */
package com.selteza.app.activities;

import android.view.View;
import android.widget.AdapterView;

import com.selteza.app.R;
import com.selteza.app.util.DialogUtils;
import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.UserStateManager;

class HistoryDetailsItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final HistoryDetailsActivity activity;

    HistoryDetailsItemLongClickListener(HistoryDetailsActivity peer) {
        activity = peer;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (!activity.multiChoiceMode) {
                Logger.info("进入长按选择号码");
                String number = activity.adapter.getRecord(position)
                        .getNumber();// 获得电话号码，进行回拨

                String name = activity.name;

                // Only these numbers are handled here; any other number, and every press in
                // multi-choice mode, falls through to return false.
                if (MobileUtil.isCmcc(number)
                        || MobileUtil.isNonStandardServiceNumber(number)) {
                    // 移动号码进行拨打判断
                    UserStateManager usm = UserStateManager.getInstance();

                    if (usm.isLoggedIn()) {
                        if (usm.isOwnOrViceNumber(number)) {
                            // 若拨打本机或副号，提示不可以
                            activity.showAlertById(R.string.dlg_call_self);
                            return true;
                        } else {
                            if (MobileUtil.isNonStandardServiceNumber(number)) {
                                DialogUtils.showInvalidCallDialog(activity, name, number);
                            } else {
                                // Where a tap calls out with the default method, a long press
                                // shows the options dialog instead.
                                DialogUtils.showCalloutOptions(activity, name, number);
                            }
                        }
                    } else {
                        // 没登录去登录
                        activity.promptLogin("CallHistoryDetails");
                        return true;
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error("通话记录详细长按处理异常.");
            Logger.error(e.getMessage(), e);
        }
        // Also reached after an exception, so a failed lookup leaves the press unconsumed.
        return false;
    }
}
