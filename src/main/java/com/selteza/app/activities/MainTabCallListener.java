/*
 * Handles a click on the main tab's call button. It reads the number typed on the keypad, looks up
 * a contact name for it in the activity's contact list, and then picks a path. Numbers that
 * MobileUtil classes as carrier or non-standard service numbers go through a login check and an
 * own-number check before a dialog or a callout is started. Any other number is dialed at once
 * through the system call intent, and then the keypad is cleared.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selteza.app.CD12530Application;
import com.selteza.app.R;
import com.selteza.app.data.Contact;
import com.selteza.app.util.DialogUtils;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.UserStateManager;

class MainTabCallListener implements View.OnClickListener {
    final MainTabActivity activity;

    MainTabCallListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        String callNumber = CD12530Application.getInstance().getKeypadPhone();
        // Stays empty when no contact's phone list holds an exact match, and the dialogs below
        // then receive that empty name.
        String name = "";
        if (this.activity.items != null && this.activity.items.size() > 0) {
            boolean found = false;
            for (Contact c : this.activity.items) {
                if (c != null && c.getPhones() != null && c.getPhones().size() != 0) {
                    for (String phone : c.getPhones()) {
                        // Uses exact string equality, so a number stored with spaces or a country
                        // prefix does not match the keypad text.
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
        // Login is checked first and the own or vice number second, so a logged-out user never
        // reaches the invalid-call dialog or a callout.
        if (MobileUtil.isCmcc(callNumber) || MobileUtil.isNonStandardServiceNumber(callNumber)) {
            UserStateManager manager = UserStateManager.getInstance();
            if (!manager.isLoggedIn()) {
                this.activity.showNotLoginDialog();
            } else if (manager.isOwnOrViceNumber(callNumber)) {
                this.activity.showTipDialog(this.activity.getResources().getString(R.string.dlg_call_self));
            } else if (MobileUtil.isNonStandardServiceNumber(callNumber)) {
                DialogUtils.showInvalidCallDialog(this.activity, name, callNumber);
            } else {
                DialogUtils.startCalloutWithDefault(this.activity, name, callNumber);
            }
        } else {
            // Only this direct-dial path clears the keypad; the dialog and callout paths above
            // leave the typed number in place.
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + callNumber));
            this.activity.startActivity(intent);
            CD12530Application.getInstance().clearKeypad();
        }
    }
}
