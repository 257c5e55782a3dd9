/*
 * Shows the back button as pressed while a finger is down and restores the normal image on
 * release. It then turns the release into a click on the view.
 */
package com.selteza.app.activities;

import android.view.MotionEvent;
import android.view.View;

import com.selteza.app.R;

class ContactDetailsBackTouchListener implements View.OnTouchListener {
	final ContactDetailsActivity activity;
	ContactDetailsBackTouchListener(ContactDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.backButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.bar_back_btn_pressed));
		} else if(event.getAction() == MotionEvent.ACTION_UP) {
			activity.backButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.bar_back_btn_normal));
			view.performClick();
		}
		// Returning false leaves the event to the view's own touch handling as well.
		return false;
	}

}
