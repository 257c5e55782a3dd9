/*
 * Swaps the step-two back button between its pressed and normal images on touch down and up, and
 * performs the click on release.
 */
package com.selteza.app.activities;

import android.view.MotionEvent;
import android.view.View;

import com.selteza.app.R;

class RegStep2BackTouchListener implements View.OnTouchListener {
	final RegStep2Activity activity;
	RegStep2BackTouchListener(RegStep2Activity activity) {
		this.activity = activity;
	}
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
        	activity.backButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.bar_back_btn_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.backButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.bar_back_btn_normal));
          // Delivers the click here on release; returning false below leaves the event to the
          // view's own handling as well.
          v.performClick();
        }
        return false;
    }
}
