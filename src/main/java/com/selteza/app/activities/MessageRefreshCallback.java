/*
 * Listens for data-center message changes and re-syncs the message activity's list each time one
 * fires.
 */
package com.selteza.app.activities;

import com.selteza.app.datacenter.ListenerAdapter;

class MessageRefreshCallback extends ListenerAdapter {
    final MessageActivity activity;

	MessageRefreshCallback(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessageChanged() {
		// 同步消息
		activity.syncMessages();
	}
}
