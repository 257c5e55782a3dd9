/*
 * Swaps the About screen back button between its pressed and normal images as a touch goes down
 * and up, and fires the view's click on release.
 */
package com.selteza.app.activities;

import android.view.MotionEvent;
import android.view.View;

import com.selteza.app.R;

class AboutTouchListener implements View.OnTouchListener {
	
	final AboutActivity aboutActivity;

	AboutTouchListener(AboutActivity a) {
		aboutActivity=a;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			aboutActivity.backButton.setImageDrawable(aboutActivity.getResources().getDrawable(R.drawable.bar_back_btn_pressed));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			aboutActivity.backButton.setImageDrawable(aboutActivity.getResources().getDrawable(R.drawable.bar_back_btn_normal));
			v.performClick();
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still runs
		// after this listener.
		return false;
	}
	
}
