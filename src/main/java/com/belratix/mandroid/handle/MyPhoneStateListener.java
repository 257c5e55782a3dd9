/*
 * Keeps the last GSM signal strength reported to this listener in a static field that callers read
 * without an instance.
 */
package com.belratix.mandroid.handle;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public class MyPhoneStateListener extends PhoneStateListener {

	/*try to get signal strength*/
	public static int signalSth = 0;

	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		super.onSignalStrengthsChanged(signalStrength);
		signalSth = signalStrength.getGsmSignalStrength();
	}

	/**
	 * The context is not used; the result is 0 until the first signal update arrives.
	 */
	public static int getSignalStrength(Context c) {
		return signalSth;
	}

}
