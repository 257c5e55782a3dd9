/*
 * Opens DiscoverSongActivity from the Discover screen on any click. It uses an explicit intent
 * that carries no extras, so the song screen gets no arguments.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class DiscoverSongClickListener implements View.OnClickListener {
	
	final DiscoverActivity discoverActivity;

	DiscoverSongClickListener(DiscoverActivity a) {
		discoverActivity=a;
	}

	@Override
	public void onClick(View v) {
		Intent newIntent = new Intent(discoverActivity,DiscoverSongActivity.class);
		discoverActivity.startActivity(newIntent);
	}

}
