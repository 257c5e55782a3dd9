/*
 * Dialog button handler on registration step three that opens ForgetStep1Activity, passing
 * BACK_CLEAR set to MainTab.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class RegStep3ForgetDialogListener implements DialogInterface.OnClickListener {
	final RegStep3Activity activity;
	RegStep3ForgetDialogListener(RegStep3Activity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle pushBundle = new Bundle();
        pushBundle.putString("BACK_CLEAR", "MainTab");

        Intent intent = new Intent(activity, ForgetStep1Activity.class);
        intent.putExtras(pushBundle);
        activity.startActivity(intent);
        // Finishing after the start removes step three from the back stack, so going back does not
        // return to the password form.
        activity.finish();
    }
}
