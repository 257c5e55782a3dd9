/*
 * Receives the result of a manual update check started by CheckUpdateClickListener. It closes the
 * loading dialog, then shows the update dialog or a toast according to the status, and finally
 * resets the update agent's settings. Statuses 0 to 3 are handled as their log lines name them:
 * update found, no update, no Wi-Fi, time out. Any other status shows nothing.
 */
package com.selteza.app.activities;

import android.widget.Toast;

import com.selteza.app.R;
import com.selteza.app.util.Logger;
import com.selteza.app.widget.LoadingDialog;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateCheckListener implements UmengUpdateListener {
    final CheckUpdateClickListener owner;
    private final LoadingDialog dialog;

    UpdateCheckListener(CheckUpdateClickListener paramCheckUpdateClickListener, LoadingDialog paramLoadingDialog) {
        this.owner = paramCheckUpdateClickListener;
        this.dialog = paramLoadingDialog;
    }

    public void onUpdateReturned(int status, UpdateResponse response) {
        // Dismissed first, so every status, including unknown ones, closes the dialog.
        this.dialog.dismiss();
        switch (status) {
            default:
                break;
            case 0:
                Logger.warn("checked update: has update");
                UmengUpdateAgent.showUpdateDialog(this.owner.activity, response);
                break;
            case 1:
                Logger.warn("checked update: has no update");
                Toast.makeText(this.owner.activity, R.string.update_already, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Logger.warn("checked update: none wifi");
                Toast.makeText(this.owner.activity, R.string.update_none_wifi, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Logger.warn("checked update: time out");
                Toast.makeText(this.owner.activity, R.string.update_timeout, Toast.LENGTH_SHORT).show();
                break;
        }
        // Turns auto popup back on, removes this listener so later checks do not reach it, and
        // restores Wi-Fi-only checks.
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setUpdateListener(null);
        UmengUpdateAgent.setUpdateOnlyWifi(true);
    }

}
