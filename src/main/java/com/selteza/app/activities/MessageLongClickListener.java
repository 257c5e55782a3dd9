/*
 * Opens a two-entry menu dialog when a message view is long-pressed, taking the message record
 * from the view's tag. The chosen position goes to MessageItemDialogListener, and the cancel
 * button goes to DialogNoopClickListener.
 */
package com.selteza.app.activities;

import android.view.View;

import com.selteza.app.R;
import com.selteza.app.calllog2.CommandAdapter;
import com.selteza.app.model.bean.TimedRecord;
import com.selteza.app.util.Logger;
import com.selteza.app.widget.ListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息长按事件
 */
class MessageLongClickListener implements View.OnLongClickListener {
	final MessageActivity activity;

	MessageLongClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// A view without a tag carries no message, so the long press is reported as not handled.
		if (v != null && v.getTag() != null) {
			try {
				TimedRecord item = (TimedRecord)v.getTag();
				if (item == null) {
					return false;
				}
				List<String> menuDatas = new ArrayList<String>();
				// The entries' positions, 0 then 1, are what MessageItemDialogListener switches
				// on.
				menuDatas.add("\u590d\u5236");
				menuDatas.add("\u5220\u9664");
				CommandAdapter adapter = new CommandAdapter(activity, menuDatas);
				new ListDialog.Builder(activity).setTitle(R.string.dlg_title_tip).setCheckBoxEnabled(false).setAdapter(adapter,
						new MessageItemDialogListener(this, item, v)).setNegativeButton(R.string.dlg_cancel,
						new DialogNoopClickListener(this)).show();
			} catch (Exception e) {
				// Any failure, for example a tag that is not a TimedRecord, is logged and reported
				// as not handled.
				Logger.error(e.getMessage(), e);
				return false;
			}
		} else {
			return false;
		}
		// True marks the long press as consumed once the dialog has been shown.
		return true;
	}

}
