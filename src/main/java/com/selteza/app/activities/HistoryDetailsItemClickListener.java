/*
 * Handles a tap on a call-history detail row. In multi-choice mode it toggles that row's check
 * box; otherwise it calls the row's number under the activity's contact name. CMCC and nonstandard
 * service numbers go through login and own-number checks before DialogUtils handles the call,
 * while any other number is dialled directly with an ACTION_CALL intent. Exceptions are logged and
 * not rethrown.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.selteza.app.R;
import com.selteza.app.util.DialogUtils;
import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.UserStateManager;

class HistoryDetailsItemClickListener implements AdapterView.OnItemClickListener {

    final HistoryDetailsActivity activity;

    HistoryDetailsItemClickListener(HistoryDetailsActivity peer) {
        activity = peer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (activity.multiChoiceMode) {
                activity.adapter.toggleCheckBox(view);
            } else {
                String num = activity.adapter.getRecord(position)
                        .getNumber();// 获得电话号码，进行回拨

                String name = activity.name;

                // Both kinds of number need a logged-in user; a nonstandard service number then
                // gets the invalid-call dialog instead of a call-out.
                if (MobileUtil.isCmcc(num) || MobileUtil.isNonStandardServiceNumber(num)) {
                    // 移动号码进行拨打前判断
                    UserStateManager usm = UserStateManager.getInstance();

                    if (usm.isLoggedIn()) {
                        if (usm.isOwnOrViceNumber(num)) {
                            // 若拨打本机或副号，提示不可以
                            activity.showAlertById(R.string.dlg_call_self);
                        } else {
                            if (MobileUtil.isNonStandardServiceNumber(num)) {
                                DialogUtils.showInvalidCallDialog(activity, name, num);
                            } else {
                                DialogUtils.startCalloutWithDefault(activity, name, num);
                            }
                        }
                    } else {
                        // 没登录去登录
                        activity.promptLogin("CallHistoryDetails");
                    }
                } else {
                    // 非移动号码不进行检查
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                            + num));
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            Logger.error("\u5355\u9009\u901a\u8bdd\u8bb0\u5f55\u8be6\u7ec6\u5f02\u5e38.");
            Logger.error(e.getMessage(), e);
        }

    }
}
