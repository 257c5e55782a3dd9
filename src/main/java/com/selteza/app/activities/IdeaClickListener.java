/*
 * Starts IdeaActivity from the Discover screen on click, with a plain explicit intent and no check
 * of the user's state first.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.view.View;

class IdeaClickListener implements View.OnClickListener {
	
	final DiscoverActivity discoverActivity;

	IdeaClickListener(DiscoverActivity a) {
		discoverActivity = a;
	}

	public void onClick(View v) {
		// Login not required
		Intent intent = new Intent(discoverActivity, IdeaActivity.class);
		discoverActivity.startActivity(intent);
	}
	
}
