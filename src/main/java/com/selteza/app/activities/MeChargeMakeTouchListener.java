/*
 * Swaps the back-button image of MeChargeMakeActivity between its pressed and normal drawables as
 * the finger goes down and comes up.
 */
package com.selteza.app.activities;

import android.view.MotionEvent;
import android.view.View;

import com.selteza.app.R;

class MeChargeMakeTouchListener implements View.OnTouchListener {
    final MeChargeMakeActivity activity;

    MeChargeMakeTouchListener(MeChargeMakeActivity meChargeMakeActivity) {
        this.activity = meChargeMakeActivity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.backButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.bar_back_btn_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.activity.backButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.bar_back_btn_normal));
            // A click is performed explicitly on touch-up, and the false return value leaves the
            // event unconsumed for the view's default handling.
            v.performClick();
        }
        return false;
    }
}
