/*
 * Finishes the owning DiscoverSongActivity whenever the dialog this listener is attached to is
 * cancelled.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

class DiscoverSongCancelListener implements DialogInterface.OnCancelListener {
	
	final DiscoverSongActivity songActivity;

	DiscoverSongCancelListener(DiscoverSongActivity a) {
		songActivity = a;
	}

	public void onCancel(DialogInterface dialog) {
		songActivity.finish();
	}
	
}
