/*
 * Handles a long press on a call-log row. It resolves a name the same way as the tap handler and,
 * for numbers matching MobileUtil.isCmcc or isNonStandardServiceNumber, runs the login and
 * own-number checks before a callout dialog. Unlike a tap, it uses showOrStartCallout and never
 * dials directly. The return value tells the list whether the press was consumed.
 */
package com.selteza.app.activities;

import android.view.View;
import android.widget.AdapterView;

import com.selteza.app.R;
import com.selteza.app.data.CallLogEntry;
import com.selteza.app.data.Contact;
import com.selteza.app.util.DialogUtils;
import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.UserStateManager;

class CallLogItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final TalkHistoryFragment fragment;

    CallLogItemLongClickListener(TalkHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            final TalkActivity talkActivity = (TalkActivity) fragment.getActivity();

            // 多选模式不支持长按拨打
            if (talkActivity.multiChoiceMode) {
                // While rows are being selected, the press is reported as not handled and nothing
                // is dialed.
                return false;
            }

            Logger.info("进入长按选择号码");
            CallLogEntry entry = fragment.getAdapter().getItemAt(i);
            String name = entry.getName();
            String number = entry.getNumber();

            // A deleted entry keeps its number but passes an empty name on to the dialogs.
            if (entry.isDeleted()) {
                name = "";
            }

            // 从本地联系人中查询别名
            MainTabActivity parentActivity = (MainTabActivity) fragment.getActivity().getParent();
            if (parentActivity.items != null && parentActivity.items.size() > 0) {
                // The search stops at the first contact whose phone list contains number, and that
                // contact's name replaces the entry's.
                boolean find = false;
                for (Contact con : parentActivity.items) {
                    if (con != null && con.getPhones() != null && con.getPhones().size() != 0) {
                        for (String phone : con.getPhones()) {
                            if (number.equals(phone)) {
                                name = con.getName();
                                find = true;
                                break;
                            }
                        }
                        if (find) {
                            break;
                        }
                    }
                }
            }

            // Only this branch does anything. For any other number the method falls through and
            // returns false.
            if (MobileUtil.isCmcc(number) || MobileUtil.isNonStandardServiceNumber(number)) {
                // 执行登录检查
                UserStateManager userState = UserStateManager.getInstance();

                if(!userState.isLoggedIn()) {
                    fragment.promptLogin("Main");
                } else if(userState.isOwnOrViceNumber(number)) {
                    fragment.showAlertById(R.string.dlg_call_self);
                } else {
                    if(MobileUtil.isNonStandardServiceNumber(number))
                        DialogUtils.showInvalidCallDialog(fragment.getActivity(), name, number);
                    else
                        DialogUtils.showOrStartCallout(fragment.getActivity(), name, number);
                }

                // The press counts as consumed whichever prompt, alert or dialog was shown.
                return true;
            }


        } catch (Exception e) {
            Logger.error("通话记录长按处理异常.");
            Logger.error(e.getMessage(), e);
        }

        // This is reached for numbers outside both checks and after an exception.
        return false;
    }
}
