/*
 * Gives the listen screen's back button a pressed image on finger down and the normal image on
 * release. The release also fires a click.
 */
package com.selteza.app.activities;

import android.view.MotionEvent;
import android.view.View;

import com.selteza.app.R;

/**
 * 返回按钮点击监听
 */
class ListenBackButtonTouchListener implements View.OnTouchListener {
    final ListenActivity owner;
    ListenBackButtonTouchListener(ListenActivity owner) {  this.owner =  owner;  }

    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.backButton.setImageDrawable(owner.getResources().getDrawable(R.drawable.bar_back_btn_pressed));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.backButton.setImageDrawable(owner.getResources().getDrawable(R.drawable.bar_back_btn_normal));
            view.performClick();
        }
        // Returning false hands each event on to the view, including moves and cancels, which
        // change no image here.
        return false;
    }
}
