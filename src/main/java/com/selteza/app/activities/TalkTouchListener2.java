package com.selteza.app.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Collapses the talk screen's keypad on any touch of the attached view, and returns false so the
 * view still handles the touch.
 */
class TalkTouchListener2 implements View.OnTouchListener {
    final TalkHistoryFragment fragment;

    TalkTouchListener2(TalkHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ((TalkActivity) fragment.getActivity()).collapseKeypadIfShown();
        return false;
    }
}
