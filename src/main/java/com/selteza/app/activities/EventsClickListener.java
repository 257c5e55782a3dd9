/*
 * Starts EventsActivity from the Discover screen on click, using an explicit intent that carries
 * no extras or flags.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class EventsClickListener implements View.OnClickListener {
	
	final DiscoverActivity discoverActivity;

	EventsClickListener(DiscoverActivity a) {
		discoverActivity = a;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(discoverActivity, EventsActivity.class);
		discoverActivity.startActivity(intent);
	}

}
