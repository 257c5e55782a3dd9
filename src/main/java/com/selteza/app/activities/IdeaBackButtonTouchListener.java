/*
 * Swaps the back button image between pressed and normal drawables as the finger goes down and up,
 * and turns the release into a click.
 */
package com.selteza.app.activities;

import android.view.MotionEvent;
import android.view.View;

import com.selteza.app.R;

/**
 * 返回按钮
 */
class IdeaBackButtonTouchListener implements View.OnTouchListener {
    final IdeaActivity activity;
    IdeaBackButtonTouchListener(IdeaActivity activity) {  this.activity =  activity;  }

    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.backButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.bar_back_btn_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.backButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.bar_back_btn_normal));
            view.performClick();
        }
        // Returning false passes every event on to the view as well. Moves and cancels change no
        // image here.
        return false;
    }
}
