/*
 * Handles a tap on a call-log row. In multi-choice mode it toggles the row's checkbox; otherwise
 * it picks a display name and places a call. The name comes from the entry and is then replaced by
 * the first matching contact in the parent tab activity's contact list. Numbers for which
 * MobileUtil.isCmcc or isNonStandardServiceNumber holds go through a login check and an own-number
 * check before a dialog is shown. Other numbers are dialed at once with ACTION_CALL, and any
 * exception is caught and logged.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.selteza.app.R;
import com.selteza.app.data.CallLogEntry;
import com.selteza.app.data.Contact;
import com.selteza.app.util.DialogUtils;
import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.UserStateManager;

class CallLogItemClickListener implements AdapterView.OnItemClickListener {
    final TalkHistoryFragment fragment;

    CallLogItemClickListener(TalkHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The fragment's activity must be a TalkActivity, and its parent must be a
            // MainTabActivity; a failed cast ends up in the catch below.
            final TalkActivity talkActivity = (TalkActivity) fragment.getActivity();

            if (talkActivity.multiChoiceMode) {
                // 多选模式
                fragment.getAdapter().toggleCheckBox(view);
            } else {
                CallLogEntry entry = fragment.getAdapter().getItemAt(position);
                String name = entry.getName();
                String number = entry.getNumber();

                // A deleted entry still dials number, but passes an empty name to the dialogs.
                if (entry.isDeleted()) {
                    name = "";
                }

                // 从本地联系人中查询别名
                MainTabActivity parentActivity = (MainTabActivity) fragment.getActivity().getParent();
                // The first contact with a phone equal to number wins, and its name replaces
                // name. A null or empty list skips the lookup.
                if (parentActivity.items != null && parentActivity.items.size() > 0) {
                    // find carries a match out of the inner loop so the outer loop stops as well;
                    // without it, a later contact with the same phone could overwrite name.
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

                // Both checks send the number through the login and own-number gates, and the
                // inner isNonStandardServiceNumber test then chooses between the invalid-call
                // dialog and a default callout.
                if (MobileUtil.isCmcc(number) || MobileUtil.isNonStandardServiceNumber(number)) {
                    // 执行登录检查
                    UserStateManager userState = UserStateManager.getInstance();

                    if(!userState.isLoggedIn()) {
                        fragment.promptLogin("Main");
                    } else if(userState.isOwnOrViceNumber(number)) {
                        fragment.showAlertById(R.string.dlg_call_self);
                    } else {
                        if(MobileUtil.isNonStandardServiceNumber(number)) {
                            DialogUtils.showInvalidCallDialog(fragment.getActivity(), name, number);
                        } else
                            DialogUtils.startCalloutWithDefault(fragment.getActivity(), name, number);
                    }
                } else {
                    // 直接拨打
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    fragment.getActivity().startActivity(intent);
                }
            }
        } catch (Exception e) {
            // An exception ends the tap with only these two log lines and no feedback on screen.
            Logger.error("单选通话记录异常.");
            Logger.error(e.getMessage(), e);
        }
    }
}
