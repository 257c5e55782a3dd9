/*
 * Collapses the keypad when a press begins on the bound view, and fires that view's click when the
 * press ends.
 */
package com.selteza.app.activities;

import android.view.MotionEvent;
import android.view.View;

class TalkTouchListener implements View.OnTouchListener {

    final TalkActivity activity;

    /**
     * Create a TalkTouchListener instance.
     *
     */
    TalkTouchListener(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.collapseKeypadIfShown();
                break;
            case MotionEvent.ACTION_UP:
                // Returning false below passes each event on to the view as well, so its own touch
                // handling still runs.
                v.performClick();
                break;
            default:
                break;
        }

        return false;
    }
}
