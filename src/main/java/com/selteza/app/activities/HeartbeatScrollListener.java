/*
 * Asks HeartbeatActivity for the next page when the list comes to rest with its last item on
 * screen.
 */
package com.selteza.app.activities;

import android.widget.AbsListView;

/**
 * 列表停止滚动在底部时加载下一页
 */
class HeartbeatScrollListener implements AbsListView.OnScrollListener {

	final HeartbeatActivity activity;

	HeartbeatScrollListener(HeartbeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the idle state counts, so a fling fires once when it stops. The count check keeps
		// an empty list from firing, since there getCount() - 1 is -1. Example: with 20 items the
		// last index is 19, and it fires once getLastVisiblePosition() reaches 19.
		if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
				&& view.getLastVisiblePosition() >= view.getCount() - 1) {
			// Sends MSG_LOAD_MORE through the activity's handler, which does the actual loading.
			activity.handler.obtainMessage(HeartbeatActivity.MSG_LOAD_MORE).sendToTarget();
		}
	}

	/**
	 * Not used; paging depends only on the scroll state.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
