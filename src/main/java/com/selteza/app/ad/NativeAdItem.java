/*
 * Thin wrapper over a voiceads NativeADDataRef. Every method forwards straight to the wrapped
 * reference, so a null reference fails on first use.
 */
package com.selteza.app.ad;

import android.view.View;

import com.iflytek.voiceads.NativeADDataRef;

/**
 * 一条原生广告的内容
 */
public class NativeAdItem {

	private final NativeADDataRef ad;

	public NativeAdItem(NativeADDataRef ad) {
		this.ad = ad;
	}

	public String getTitle() {
		return ad.getTitle();
	}

	public String getImage() {
		return ad.getImage();
	}

	public void onExposured(View view) {
		ad.onExposured(view);
	}

	public void onClicked(View view) {
		ad.onClicked(view);
	}
}
