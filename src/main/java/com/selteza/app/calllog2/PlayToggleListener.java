/*
 * Shared click handler for the play toggle. The toggle has already flipped when onClick runs, so
 * its checked state picks the code: STATE_PLAYING (1) if checked, else STATE_IDLE (0).
 */
package com.selteza.app.calllog2;

import android.view.View;
import android.widget.CompoundButton;

class PlayToggleListener implements View.OnClickListener {

    final ListenGroupAdapter adapter;

    PlayToggleListener(final ListenGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CompoundButton judgeCall = (CompoundButton) v;
        adapter.dispatchAction(judgeCall.isChecked() ? ListenGroupAdapter.STATE_PLAYING : ListenGroupAdapter.STATE_IDLE);
    }
}
