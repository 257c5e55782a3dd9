/*
 * Collapses the talk activity's keypad when the contact list, the empty view or the side bar of
 * TalkContactFragment is touched, without consuming the touch.
 */
package com.selteza.app.activities;

import android.view.MotionEvent;
import android.view.View;

class ContactFragmentTouchListener implements View.OnTouchListener {

    final TalkContactFragment fragment;

    /**
     * Create a ContactFragmentTouchListener instance.
     *
     */
    ContactFragmentTouchListener(TalkContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TalkActivity activity = (TalkActivity)fragment.getActivity();
        activity.collapseKeypadIfShown();
        // Returning false lets the touched view still handle its own scrolling and clicks.
        return false;
    }
}
