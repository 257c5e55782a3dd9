/*
 * Gives the back button pressed feedback on the second recovery step: the pressed drawable on
 * touch down, the normal one on release, followed by a click.
 */
package com.selteza.app.activities;

import android.view.MotionEvent;
import android.view.View;

import com.selteza.app.R;

class ForgetStep2BackTouchListener implements View.OnTouchListener {
   final ForgetStep2Activity activity;

   ForgetStep2BackTouchListener(ForgetStep2Activity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         this.activity.backButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.bar_back_btn_pressed));
      } else if(event.getAction() == MotionEvent.ACTION_UP) {
         this.activity.backButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.bar_back_btn_normal));
         view.performClick();
      }

      // Returns false so the view's own touch handling also runs for each event.
      return false;
   }
}
