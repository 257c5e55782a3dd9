/*
 * Click handler for the next button; it sends STATE_ERROR (3) as the action code through the
 * adapter.
 */
package com.selteza.app.calllog2;

import android.view.View;

class NextClickListener implements View.OnClickListener {

    final ListenGroupAdapter adapter;

    NextClickListener(final ListenGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        adapter.dispatchAction(ListenGroupAdapter.STATE_ERROR);
    }
}
