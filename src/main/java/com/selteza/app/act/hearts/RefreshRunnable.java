/*
 * Runnable that only ends the pull-to-refresh state of the FlowerRecordActivity list, without
 * reloading anything.
 */
package com.selteza.app.act.hearts;

/**
 * 加载更多进行中时不刷新, 只收起下拉刷新
 */
class RefreshRunnable implements Runnable {

	final FlowerRecordActivity activity;

	RefreshRunnable(FlowerRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshListView.onRefreshComplete();
	}
}
