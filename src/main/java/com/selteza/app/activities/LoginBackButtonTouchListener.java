/*
 * The login screen's back button shows a pressed image on finger down and the normal image on
 * release, and the release also calls performClick.
 */
package com.selteza.app.activities;

import android.view.MotionEvent;
import android.view.View;

import com.selteza.app.R;

class LoginBackButtonTouchListener implements View.OnTouchListener {
    final LoginActivity owner;
    LoginBackButtonTouchListener(LoginActivity owner) { this.owner = owner; }

    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.backButton.setImageDrawable(owner.getResources().getDrawable(R.drawable.bar_back_btn_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.backButton.setImageDrawable(owner.getResources().getDrawable(R.drawable.bar_back_btn_normal));
            view.performClick();
        }
        // False lets the view process each event too; moves and cancels leave the image unchanged.
        return false;
    }
}
