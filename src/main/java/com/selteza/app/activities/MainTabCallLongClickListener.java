/*
 * Handles a long press on the main tab's call button. It uses the same keypad-number and
 * contact-name lookup as the click handler, but a carrier number goes to showOrStartCallout rather
 * than startCalloutWithDefault. The boolean it returns tells Android whether the long press was
 * consumed. Numbers outside the carrier and service groups are reported as unhandled, and this
 * handler makes no system call for them.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.data.Contact;
import com.selteza.app.util.DialogUtils;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.UserStateManager;

class MainTabCallLongClickListener implements View.OnLongClickListener {
    final MainTabActivity activity;

    MainTabCallLongClickListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        // Set to true only inside the carrier or service-number branch, and every branch there
        // sets it, so any other number returns false.
        boolean isHandled = false;
        String callNumber = CD12530Application.getInstance().getKeypadPhone();
        String name = "";
        // Takes the first contact whose phone list holds the exact keypad string; later contacts
        // with the same number are never checked.
        if (this.activity.items != null && this.activity.items.size() > 0) {
            boolean found = false;
            for (Contact c : this.activity.items) {
                if (c != null && c.getPhones() != null && c.getPhones().size() != 0) {
                    for (String phone : c.getPhones()) {
                        if (!callNumber.equals(phone)) {
                            found = false;
                        } else {
                            name = c.getName();
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        break;
                    }
                }
            }
        }
        if (MobileUtil.isCmcc(callNumber) || MobileUtil.isNonStandardServiceNumber(callNumber)) {
            UserStateManager manager = UserStateManager.getInstance();
            // The login prompt is shown and the long press still counts as handled.
            if (!manager.isLoggedIn()) {
                this.activity.showNotLoginDialog();
                isHandled = true;
            } else if (manager.isOwnOrViceNumber(callNumber)) {
                this.activity.showTipDialog(this.activity.getResources().getString(R.string.dlg_call_self));
                isHandled = true;
            } else {
                if (MobileUtil.isNonStandardServiceNumber(callNumber)) {
                    DialogUtils.showInvalidCallDialog(this.activity, name, callNumber);
                } else {
                    DialogUtils.showOrStartCallout(this.activity, name, callNumber);
                }
                isHandled = true;
            }
        }
        return isHandled;
    }
}
