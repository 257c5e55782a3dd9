/*
 * Gives touch feedback on the last recovery step's back button, switching to the pressed drawable
 * on touch down and back to normal on release, where it also performs the click.
 */
package com.selteza.app.activities;

import android.view.MotionEvent;
import android.view.View;

import com.selteza.app.R;

class ForgetStep3BackTouchListener implements View.OnTouchListener {

    final ForgetStep3Activity activity;

    ForgetStep3BackTouchListener(ForgetStep3Activity peer) {
        activity = peer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.backButton.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.bar_back_btn_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.backButton.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.bar_back_btn_normal));
            v.performClick();
        }
        // Returning false means the view's own touch processing still runs for every event.
        return false;
    }
}
