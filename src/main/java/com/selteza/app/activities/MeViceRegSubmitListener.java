/*
 * Submit handler for vice-number registration. A logged-out user only sees a tip. Otherwise a
 * loading dialog is shown, and ViceNumOpenRunnable runs on a new thread with this listener, the
 * main number and that dialog.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.R;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;
import com.selteza.app.widget.LoadingDialog;

class MeViceRegSubmitListener implements View.OnClickListener {
    final MeViceRegActivity activity;

    MeViceRegSubmitListener(MeViceRegActivity meViceRegActivity) {
        this.activity = meViceRegActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        UserStateManager manager = UserStateManager.getInstance();
        if (!manager.isLoggedIn()) {
            Logger.verbose("用户未登录，不能开通副号功能");
            this.activity.showTipById(R.string.vice_nologin_tip);
            return;
        }
        String mainNum = manager.getPhoneNumber();
        LoadingDialog dialog = new LoadingDialog(this.activity, R.string.dlg_load_tip);
        // The dialog is shown on the UI thread before the worker starts, and the worker receives
        // the same dialog instance.
        dialog.show();
        new Thread(new ViceNumOpenRunnable(this, mainNum, dialog)).start();
    }
}
