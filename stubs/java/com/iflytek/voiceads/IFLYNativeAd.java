/*
 * Stand-in for the iFlytek voice ads SDK (com.iflytek.voiceads, not on Maven Central): a native
 * ad request that never loads an ad. loadAd answers on the main thread with onAdFailed.
 */
package com.iflytek.voiceads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class IFLYNativeAd {

	/** The only error this stand-in reports: no ad to fill the request. */
	public static final int ERROR_NO_AD = 70200;

	private final String adUnitId;
	private final IFLYNativeListener listener;

	public IFLYNativeAd(Context context, String adUnitId, IFLYNativeListener listener) {
		this.adUnitId = adUnitId;
		this.listener = listener;
	}

	public void loadAd(int count) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAdFailed(new AdError(ERROR_NO_AD, "no ad for " + adUnitId));
			}
		});
	}
}
