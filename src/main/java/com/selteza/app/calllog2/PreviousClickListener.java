/*
 * Click handler for the previous button; it sends STATE_PAUSED (2) as the action code through the
 * adapter.
 */
package com.selteza.app.calllog2;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {

    final ListenGroupAdapter adapter;

    PreviousClickListener(final ListenGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.dispatchAction(ListenGroupAdapter.STATE_PAUSED);
    }
}
