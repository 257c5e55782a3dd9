/*
 * Closes the second recovery step by finishing ForgetStep2Activity when back is clicked.
 */
package com.selteza.app.activities;

import android.view.View;

class ForgetStep2BackClickListener implements View.OnClickListener {
   final ForgetStep2Activity activity;

   ForgetStep2BackClickListener(ForgetStep2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
