/*
 * Places a call for a tapped T9 search result. Numbers that pass isCmcc or
 * isNonStandardServiceNumber go through the app's checks in this order: not logged in, own or vice
 * number, nonstandard service number, otherwise the default callout. Any other number is dialed
 * through the system ACTION_CALL intent, and the keypad input is then cleared.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.selteza.app.R;
import com.selteza.app.data.SortKey;
import com.selteza.app.util.DialogUtils;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.UserStateManager;

class TalkItemClickListener implements AdapterView.OnItemClickListener {

    final TalkActivity activity;

    /**
     * Create a TalkItemClickListener instance.
     *
     */
    TalkItemClickListener(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SortKey contact = activity.searchAdapter.getResult(position);

        if (contact != null) {
            // In these results the abbreviation holds the phone number and the pinyin holds the
            // name passed to the dialogs.
            String phoneNum = contact.getAbbreviation();
            String name = contact.getPinyin();

            if (MobileUtil.isCmcc(phoneNum) || MobileUtil.isNonStandardServiceNumber(phoneNum)) {
                UserStateManager manager = UserStateManager.getInstance();
                if (!manager.isLoggedIn()) {
                    activity.showNotLoggedInDialog();
                } else {
                    if (manager.isOwnOrViceNumber(phoneNum)) {
                        activity.showErrorDialog(activity.getResources().getString(R.string.dlg_call_self));
                    } else {
                        if (MobileUtil.isNonStandardServiceNumber(phoneNum)) {
                            DialogUtils.showInvalidCallDialog(activity, name, phoneNum);
                        } else {
                            DialogUtils.startCalloutWithDefault(activity, name, phoneNum);
                        }
                    }
                }
            } else {
                // 其他号码：直接用系统电话呼叫
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNum));
                activity.startActivity(intent);
                activity.keypad.clearInput();
            }
        }
    }
}
