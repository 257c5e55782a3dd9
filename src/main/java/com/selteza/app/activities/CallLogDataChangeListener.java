/*
 * Redraws the fragment's call-log list when a data-center sync finishes, reaching the adapter
 * through the load task's fragment and ignoring dataChanged.
 */
package com.selteza.app.activities;

import com.selteza.app.datacenter.SyncCallback;

class CallLogDataChangeListener implements SyncCallback {
    final TalkHistoryFragment.CallDataTask loadTask;

    CallLogDataChangeListener(TalkHistoryFragment.CallDataTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onFinished(boolean dataChanged) {
        loadTask.fragment.getAdapter().notifyDataSetChanged();
    }
}
