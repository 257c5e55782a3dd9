/*
 * Handles back on the first password-recovery step, finishing the activity only when
 * returnToStart() reports false.
 */
package com.selteza.app.activities;

import android.view.View;

class ForgetStep1BackClickListener implements View.OnClickListener {
   final ForgetStep1Activity activity;

   ForgetStep1BackClickListener(ForgetStep1Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // A true result from returnToStart() leaves the activity open.
      if(!this.activity.returnToStart()) {
         this.activity.finish();
      }

   }
}
