/*
 * Passes data-center change callbacks on to DiscoverActivity. A new ShareTimeInfo is stored on the
 * activity and then drawn by updateCounts, and message and tip changes each call their own refresh
 * method.
 */
package com.selteza.app.activities;

import com.selteza.app.datacenter.ListenerAdapter;
import com.selteza.app.model.bean.ShareTimeInfo;

class DiscoverListener extends ListenerAdapter {

	final DiscoverActivity discoverActivity;

	DiscoverListener(DiscoverActivity a) {
		discoverActivity=a;
	}

	@Override
	public void onShareTimeChanged(ShareTimeInfo shareTime) {
		discoverActivity.discoverInfo=shareTime;
		discoverActivity.updateCounts(shareTime);
	}

	@Override
	public void onMessageChanged() {
		discoverActivity.updateMessage();
	}

	@Override
	public void onTipsChanged() {
		discoverActivity.updateMessageDot();
	}

}
