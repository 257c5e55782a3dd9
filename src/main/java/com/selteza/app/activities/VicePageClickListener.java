/*
 * Handles a tap on the vice-number entry of the Discover screen. Logged-out users get a login
 * prompt. Logged-in users go to the settings screen when their config lists at least one vice, and
 * to registration otherwise.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

import com.selteza.app.R;
import com.selteza.app.data.AppConfig;
import com.selteza.app.util.Logger;
import com.selteza.app.util.UserStateManager;

class VicePageClickListener implements View.OnClickListener {
	
	final DiscoverActivity discoverActivity;

	VicePageClickListener(DiscoverActivity a) {
		discoverActivity = a;
	}

	public void onClick(View view) {
		UserStateManager usm = UserStateManager.getInstance();
		final boolean loggedIn = usm.isLoggedIn();
		if(!loggedIn) {
			Logger.verbose("用户未登录");
			discoverActivity.showLoginPromptById("Main", R.string.vice_nologin_tip);
		}
		else {
			AppConfig appConfig = usm.getViceInfo();
			// A null config, a null array or an empty array all lead to MeViceRegActivity.
			if ( appConfig!=null && appConfig.getVices()!=null && appConfig.getVices().length>0 ){
				Intent newIntent = new Intent(discoverActivity, MeViceSettingActivity.class);
				discoverActivity.startActivity(newIntent);
			}else{
				Intent newIntent = new Intent(discoverActivity, MeViceRegActivity.class);
				discoverActivity.startActivity(newIntent);
			}
		}
	}
	
}
