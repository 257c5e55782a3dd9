/*
 * Stand-in for the iFlytek voice ads SDK native ad data (see IFLYNativeAd): the stand-in never
 * loads one, so it only carries what a row shows and reports.
 */
package com.iflytek.voiceads;

import android.view.View;

public abstract class NativeADDataRef {

	public abstract String getTitle();

	public abstract String getImage();

	public abstract boolean onExposured(View view);

	public abstract boolean onClicked(View view);
}
