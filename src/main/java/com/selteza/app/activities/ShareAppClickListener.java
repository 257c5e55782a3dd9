/*
 * Starts ShareAppActivity from the Discover screen on click, using an explicit intent that carries
 * no extras or flags.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class ShareAppClickListener implements View.OnClickListener {
	
	final DiscoverActivity discoverActivity;

	ShareAppClickListener(DiscoverActivity a) {
		discoverActivity = a;
	}

	public void onClick(View v) {
		Intent intent = new Intent(discoverActivity, ShareAppActivity.class);
		discoverActivity.startActivity(intent);
	}
	
}
