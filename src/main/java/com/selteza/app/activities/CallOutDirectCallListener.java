/*
 * Dials the activity's contactPhones directly with ACTION_CALL when its dialog button is pressed,
 * then finishes the activity.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallOutDirectCallListener implements DialogInterface.OnClickListener{
	final CallOutActivity activity;
	CallOutDirectCallListener(CallOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The flag is set before startActivity and finish, so it is already true while the
		// activity closes.
		activity.callAnswered = true;
					
		// 跳转
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.contactPhones));
		activity.startActivity(intent);
		activity.finish();
	}

}
