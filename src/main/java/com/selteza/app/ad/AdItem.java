/*
 * Holds one ad slot in a list. The slot is empty until setNativeAd, and ready while an ad is set
 * and not marked failed; show forwards a click only when ready.
 */
package com.selteza.app.ad;

import android.view.View;

import com.selteza.app.act.hearts.vo.ListItem;

/**
 * 列表中的广告项. 没有广告时为空; 加载失败后为过期, reset后可以重新加载.
 */
public class AdItem implements ListItem {

	/** 在列表中的位置(从1开始) */
	public int position;

	private NativeAdItem nativeAd;
	private boolean failed;

	@Override
	public int getItemType() {
		return 6;
	}

	public boolean isEmpty() {
		return nativeAd == null;
	}

	public boolean isReady() {
		return nativeAd != null && !failed;
	}

	/**
	 * Clears only the failed flag and keeps the ad, so a reset slot that holds an ad is ready
	 * again.
	 */
	public void reset() {
		failed = false;
	}

	public void markFailed() {
		failed = true;
	}

	public NativeAdItem getNativeAd() {
		return nativeAd;
	}

	public void setNativeAd(NativeAdItem nativeAd) {
		this.nativeAd = nativeAd;
		this.failed = false;
	}

	/**
	 * 用户点击广告
	 */
	public void show(View view) {
		if (isReady()) {
			nativeAd.onClicked(view);
		}
	}
}
