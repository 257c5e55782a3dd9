/*
 * Writes a details row's check state into the CallLogEntry tagged on its check box, then calls the
 * adapter's notifyListener, but only while the holder's bound flag is true.
 */
package com.selteza.app.calllog2;

import android.widget.CompoundButton;

import com.selteza.app.data.CallLogEntry;
import com.selteza.app.util.Logger;

class ViewHolderCheckListener implements CompoundButton.OnCheckedChangeListener {
    final HistoryDetailsAdapter.ViewHolder holder;

    ViewHolderCheckListener(final HistoryDetailsAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(final CompoundButton check, final boolean isChecked) {
        if (holder.bound) {
            Logger.info("触发Checked事件，isChecked:" + isChecked);
            //读取对应的底层数据
            final CallLogEntry contact = (CallLogEntry) check.getTag();
            // A missing tag is only logged, and notifyListener still runs afterwards.
            if (contact != null) {
                contact.setRead(isChecked);
            } else {
                Logger.verbose("当前CheckBox关联的历史记录信息丢失");
            }
            //触发数据更新的动作
            holder.adapter.notifyListener();
        }
    }

}
