/*
 * Carries out the long-press menu choice for one message view: position 0 copies the record's
 * province text to the clipboard, and position 1 deletes the record.
 */
package com.selteza.app.activities;

import android.content.DialogInterface;
import android.view.View;

import com.selteza.app.model.bean.TimedRecord;
import com.selteza.app.util.ClipboardHelper;
import com.selteza.app.widget.ListDialog;

class MessageItemDialogListener implements ListDialog.OnListItemClickListener {
	private final View v;
	final MessageLongClickListener owner;
	private final TimedRecord item;

	MessageItemDialogListener(MessageLongClickListener owner, TimedRecord item, View v) {
		this.owner = owner;
		this.item = item;
		this.v = v;
	}

	@Override
	public void onItemClick(DialogInterface dialog, int which, boolean isChecked) {
		switch (which) {
		// Positions follow the order of the menu list built in MessageLongClickListener.
		case 0: { // 复制
			ClipboardHelper.copyText(owner.activity.getApplication(), item.getProvince());
			break;
		}
		case 1: { // 删除
			// Removes the message in three places, which must stay in step: the on-screen view,
			// the stored row found by row id, and the activity's in-memory list.
			v.setOnLongClickListener(null);
			owner.activity.listLayout.removeView(v);

			owner.activity.messageManager.deleteMessage(item.getRowId());
			owner.activity.messages.remove(item);
			break;
		}
		}
	}
}
