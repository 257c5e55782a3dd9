/*
 * Reloads the call data by starting a new CallDataTask with false whenever the call-log provider
 * reports a change.
 */
package com.selteza.app.activities;

import com.selteza.app.calllog2.CallLogProvider;

class CallLogRefreshListener implements CallLogProvider.ChangeListener {
    final TalkHistoryFragment fragment;

    CallLogRefreshListener(TalkHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        fragment.new CallDataTask().execute(false);
    }
}
