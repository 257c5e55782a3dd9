/*
 * Gives the share screen's back button a pressed look. On touch down it swaps in the pressed
 * drawable. On release it restores the normal drawable and fires the touched view's click.
 */
package com.selteza.app.activities;

import android.view.MotionEvent;
import android.view.View;

import com.selteza.app.R;

class ShareBackTouchListener implements View.OnTouchListener {
    final ShareAppActivity activity;

    ShareBackTouchListener(ShareAppActivity paramShareAppActivity) {
        this.activity = paramShareAppActivity;
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.backButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.bar_back_btn_pressed));
        } else if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.activity.backButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.bar_back_btn_normal));
            // performClick is what runs the click listener when the finger is lifted.
            paramView.performClick();
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs after this.
        return false;
    }
}
