/*
 * Opens HistoryDetailsActivity for the call-history row whose holder owns this listener, reading
 * the CallLogEntry from the holder's check box tag. Clicks made while the holder is not bound do
 * nothing, and any exception is logged rather than thrown.
 */
package com.selteza.app.calllog2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selteza.app.activities.HistoryDetailsActivity;
import com.selteza.app.data.CallLogEntry;
import com.selteza.app.util.Logger;

class DetailsClickListener implements View.OnClickListener {
    final CallHistoryAdapter.CallItemHolder owner;

    DetailsClickListener(final CallHistoryAdapter.CallItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        try {
            if (this.owner.bound) {
                // dispatchComplete is called before navigating, whether or not the check box or
                // its tag holds an entry.
                this.owner.adapter.dispatchComplete();
                //点击后进入通话详情界面
                if (this.owner.checkBox != null) {
                    final CallLogEntry his = (CallLogEntry) this.owner.checkBox.getTag();
                    if (his != null) {
                        final Bundle data = new Bundle();
                        // The name extra is left out for entries flagged as deleted, so the
                        // details screen then receives only the number.
                        if (!his.isDeleted()) {
                            data.putString("DATA_REVIEW_NAME", his.getName());
                        }
                        data.putString("DATA_REVIEW_PHONE", his.getNumber());
                        final Intent intent = new Intent(this.owner.adapter.context, HistoryDetailsActivity.class);
                        intent.putExtras(data);
                        this.owner.adapter.context.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }
}
