/*
 * Checks the phone number typed on the share screen and sends an invite to it. The user must be
 * logged in, the number must map to CMCC by its prefix, and it must not be the user's own or vice
 * number. Each failed check shows an alert and stops. Then a loading dialog is shown and
 * ShareRequestRunnable runs on a DaemonThread, which closes the dialog and reports the result.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.R;
import com.selteza.app.calllog2.DaemonThread;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.LoadingDialog;

class ShareSendClickListener implements View.OnClickListener {
    final ShareAppActivity activity;

    ShareSendClickListener(ShareAppActivity paramShareAppActivity) {
        this.activity = paramShareAppActivity;
    }

    public void onClick(View paramView) {
        UserStateManager localUserStateManager = UserStateManager.getInstance();
        if (!localUserStateManager.isLoggedIn()) {
            this.activity.showLoginPromptById("ShareApp", R.string.dlg_nologin);
            return;
        }
        // Normalised first, so the carrier check, the own-number check and the request all use the
        // same form of the number.
        String str1 = MobileUtil.normalizePhone(this.activity.inputEdit.getText().toString().trim());
        if (!"CMCC".equals(MobileUtil.judgeCarrierByPrefix(str1))) {
            this.activity.showAlertById(R.string.dlg_share_phone_error);
            return;
        }
        if (localUserStateManager.isOwnOrViceNumber(str1)) {
            this.activity.showAlertById(R.string.dlg_share_self);
            return;
        }
        String str2 = localUserStateManager.getPhoneNumber();
        LoadingDialog localLoadingDialog = new LoadingDialog(this.activity, R.string.dlg_load_tip);
        localLoadingDialog.show();
        // The request runs off the UI thread. The dialog is handed over so the background task can
        // dismiss it through the main looper.
        new DaemonThread(new ShareRequestRunnable(this, str2, str1, localLoadingDialog)).start();
    }
}
