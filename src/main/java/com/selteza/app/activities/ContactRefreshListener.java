/*
 * Reloads the device contacts into TalkContactFragment when the user completes a pull-to-refresh
 * gesture.
 */
package com.selteza.app.activities;

import android.widget.ListView;

import com.selteza.common.widget.pulltorefresh.PullToRefreshBase;

class ContactRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final TalkContactFragment fragment;

    /**
     * Create a ContactRefreshListener instance.
     *
     */
    ContactRefreshListener(TalkContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each refresh starts a new LoadContactsTask, whose showContacts later calls
        // onRefreshComplete to end the refresh animation.
        fragment.new LoadContactsTask().execute();
    }
}
