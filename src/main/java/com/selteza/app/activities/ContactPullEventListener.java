/*
 * Hides the floating section title of TalkContactFragment while the list is being pulled, and
 * shows it again when the pull widget returns to RESET.
 */
package com.selteza.app.activities;

import android.view.View;
import android.widget.ListView;

import com.selteza.common.widget.pulltorefresh.PullToRefreshBase;

class ContactPullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {

    final TalkContactFragment fragment;

    /**
     * Create a ContactPullEventListener instance.
     *
     */
    ContactPullEventListener(TalkContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State event, PullToRefreshBase.Mode direction) {
        // Every state other than RESET hides the title; INVISIBLE, unlike GONE, keeps the title's
        // space in the layout.
        if (event == PullToRefreshBase.State.RESET) {
            fragment.titleLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.titleLayout.setVisibility(View.INVISIBLE);
        }
    }
}
