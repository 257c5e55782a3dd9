/*
 * Starts a manual update check from settings. It shows a loading dialog, configures the Umeng
 * update agent, and gives the dialog to UpdateCheckListener, which receives the agent's result.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.R;
import com.selteza.app.widget.LoadingDialog;
import com.umeng.update.UmengUpdateAgent;

class CheckUpdateClickListener implements View.OnClickListener {
	final SettingsActivity activity;
	CheckUpdateClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
        LoadingDialog loadingDialog = new LoadingDialog(activity, R.string.dlg_load_tip);
        loadingDialog.show();
        // Allows the check on any network and turns off the agent's own popup before the forced
        // check starts.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this, loadingDialog));
        UmengUpdateAgent.forceUpdate(activity);
    }
}
