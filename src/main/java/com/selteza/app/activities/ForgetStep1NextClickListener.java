/*
 * Validates the phone number typed on the first recovery step and, if it passes, opens
 * ForgetStep2Activity with the number under the FORGET_PHONE extra. The input is normalized first;
 * a blank result shows a hint tip, and a number the carrier check rejects shows an alert naming
 * it.
 */
package com.selteza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selteza.app.R;
import com.selteza.app.util.MobileUtil;
import com.selteza.app.util.StringUtils;

class ForgetStep1NextClickListener implements View.OnClickListener {
   final ForgetStep1Activity activity;

   ForgetStep1NextClickListener(ForgetStep1Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      String phone = MobileUtil.normalizePhone(this.activity.phoneEdit.getText().toString());
      if(StringUtils.isBlank(phone)) {
         this.activity.showTipById(R.string.reg_phone_edit_hint);
      } else if(MobileUtil.judgeCarrierByPrefix(phone) != "CMCC") {
         String message = String.format(this.activity.getString(R.string.dlg_reg_num_invalid), new Object[]{phone});
         this.activity.showAlert(message);
      } else {
         Bundle bundle = new Bundle();
         // The same FORGET_PHONE key is used again when step two forwards the number to step
         // three.
         bundle.putString("FORGET_PHONE", phone);
         Intent intent = new Intent(this.activity, ForgetStep2Activity.class);
         intent.putExtras(bundle);
         this.activity.startActivity(intent);
      }
   }
}
