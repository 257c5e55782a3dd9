/*
 * Checks the typed verification code against activity.code, the value stored by the last
 * successful request, and on a match opens ForgetStep3Activity with the phone number.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selteza.app.R;
import com.selteza.app.util.StringUtils;

class ForgetStep2NextClickListener implements View.OnClickListener {
   final ForgetStep2Activity activity;

   ForgetStep2NextClickListener(ForgetStep2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Trimmed before comparing, so spaces around a typed or pasted code do not cause a mismatch.
      String input = this.activity.codeEdit.getText().toString().trim();
      if(StringUtils.isBlank(input)) {
         this.activity.showTipById(R.string.reg_code_edit_hint);
      } else if(input.equals(this.activity.code)) {
         // Setting countingDown stops ForgetStep2SmsCodeListener from writing later SMS codes into
         // the code field.
         this.activity.countingDown = true;
         Bundle bundle = new Bundle();
         bundle.putString("FORGET_PHONE", this.activity.forgetPhone);
         Intent intent = new Intent(this.activity, ForgetStep3Activity.class);
         intent.putExtras(bundle);
         this.activity.startActivity(intent);
      } else {
         this.activity.showTipById(R.string.reg_code_input_failed);
      }
   }
}
