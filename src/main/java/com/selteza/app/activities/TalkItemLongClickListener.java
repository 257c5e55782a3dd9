/*
 * Handles a long press on a T9 search result with the same checks as a tap, but a normal number
 * ends in showOrStartCallout. Numbers outside those checks are left alone and the press is
 * reported as not consumed.
 */
package com.selteza.app.activities;

import android.view.View;
import android.widget.AdapterView;

import com.selteza.app.R;
import com.selteza.app.data.SortKey;
import com.selteza.app.util.DialogUtils;
import com.selteza.app.util.Logger;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.UserStateManager;

class TalkItemLongClickListener implements
        AdapterView.OnItemLongClickListener {

    final TalkActivity activity;

    /**
     * Create a TalkItemLongClickListener instance.
     *
     */
    TalkItemLongClickListener(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.info("进入长按选择号码");

        // isFree starts as true, so a null result or any checked number returns true and consumes
        // the press. Only a number outside the checks returns false.
        boolean isFree = true;

        SortKey contact = activity.searchAdapter.getResult(position);
        if (contact != null) {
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
                            DialogUtils.showOrStartCallout(activity, name, phoneNum);
                        }
                    }
                }
            } else {
                isFree = false;
            }
        }

        return isFree;
    }
}
