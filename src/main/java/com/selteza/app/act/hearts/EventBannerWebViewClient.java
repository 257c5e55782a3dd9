/*
 * Runnable that starts a refresh of the FlowerRecordActivity pull-to-refresh list.
 */
package com.selteza.app.act.hearts;

/**
 * 页面打开后开始第一次刷新
 */
class EventBannerWebViewClient implements Runnable {

	final FlowerRecordActivity activity;

	EventBannerWebViewClient(FlowerRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshListView.refresh();
	}
}
