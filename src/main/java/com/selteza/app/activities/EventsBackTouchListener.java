/*
 * Swaps the back button image between its pressed and normal drawables as a finger goes down and
 * up on the events screen, and fires the view's click on release.
 */
package com.selteza.app.activities;

import android.view.MotionEvent;
import android.view.View;

import com.selteza.app.R;

class EventsBackTouchListener implements View.OnTouchListener {
    final EventsActivity activity;

    EventsBackTouchListener(EventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only down and up change the image; move and other actions leave it as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.backButton.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.bar_back_btn_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.backButton.setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.bar_back_btn_normal));
            v.performClick();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
