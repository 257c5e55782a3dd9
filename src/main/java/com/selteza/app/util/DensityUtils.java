/*
 * Converts dp values to pixels using the display density.
 */
package com.selteza.app.util;

import android.content.Context;

/**
 * 屏幕密度换算
 */
public class DensityUtils {

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3dp at density 1.5 gives
		// 4.5 + 0.5, i.e. 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
