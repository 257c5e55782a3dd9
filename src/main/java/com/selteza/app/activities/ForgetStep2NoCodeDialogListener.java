/*
 * Handles either button of the no-code dialog by calling requestCode() on the activity; the which
 * argument is ignored, so both buttons act alike.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;

class ForgetStep2NoCodeDialogListener implements DialogInterface.OnClickListener {
   final ForgetStep2NoCodeClickListener parent;

   ForgetStep2NoCodeDialogListener(ForgetStep2NoCodeClickListener parent) {
      this.parent = parent;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.parent.activity.requestCode();
   }
}
