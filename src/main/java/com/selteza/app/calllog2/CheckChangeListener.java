/*
 * Copies a call-history row's check state onto the CallLogEntry stored as the check box tag, then
 * calls the owning holder's adapter dispatchPrepare. Events that arrive while the holder's bound
 * flag is false are ignored.
 */
package com.selteza.app.calllog2;

import android.widget.CompoundButton;

import com.selteza.app.data.CallLogEntry;
import com.selteza.app.util.Logger;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CallHistoryAdapter.CallItemHolder owner;

    CheckChangeListener(final CallHistoryAdapter.CallItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(final CompoundButton check, final boolean isChecked) {
        try {
            // When bound is false, nothing is written to the entry and dispatchPrepare is not
            // called.
            if (this.owner.bound) {
                Logger.info("触发Checked事件，isChecked:" + isChecked);
                //读取对应的底层数据
                final CallLogEntry contact = (CallLogEntry) check.getTag();
                // A missing tag is only logged, and dispatchPrepare still runs afterwards.
                if (contact != null) {
                    contact.setRead(isChecked);
                } else {
                    Logger.verbose("当前CheckBox关联的历史记录信息丢失");
                }
                //触发数据更新的动作
                this.owner.adapter.dispatchPrepare();
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
        }
    }
}
