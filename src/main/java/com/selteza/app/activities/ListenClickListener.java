/*
 * Starts ListenActivity from the Discover screen on click, using an explicit intent that carries
 * no extras or flags.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class ListenClickListener implements View.OnClickListener {
	
	final DiscoverActivity discoverActivity;

	ListenClickListener(DiscoverActivity a) {
		discoverActivity = a;
	}

	public void onClick(View v) {
		Intent intent = new Intent(discoverActivity, ListenActivity.class);
		discoverActivity.startActivity(intent);
	}
	
}
