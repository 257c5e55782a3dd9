/*
 * Runs the contact search on each text change. It shows or hides the clear icon, cancels any
 * running search, and then either empties the results or starts a new SearchTask on the trimmed
 * text. activity.searchTask holds at most one search at a time.
 */
package com.selteza.app.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.selteza.app.R;
import com.selteza.app.util.Logger;

class ContactSearchTextWatcher implements TextWatcher {
	final ContactSearchActivity activity;
	
	ContactSearchTextWatcher(ContactSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Logger.info("onTextChanged,s:" + s + ",start:" + start + ",before:" + before + ",count:" + count);
		// 显示清除按钮
		if(s.length() == 0) {
			activity.clearButton.setImageDrawable(null);
		} else {
			// The icon is set only when none is shown, so it is not reloaded on every keystroke.
			if(activity.clearButton.getDrawable() == null) {
				activity.clearButton.setImageResource(R.drawable.ic_contact_close);
			}
		}

		// 开始进行搜索
		try {
			if(activity.searchTask != null) {
				// The previous search is cancelled and dropped before a new one starts, so only
				// the latest query's task stays referenced.
				activity.searchTask.cancel(true);
				activity.searchTask = null;
			}
			if(s.length() == 0) {
				// 空字符串，清空data
				if(activity.adapter.getResults() != null) {
					activity.adapter.setResults(null);
					activity.adapter.notifyDataSetChanged();
				}
			} else {
				activity.searchTask = activity.new SearchTask();
				// Trimming means typing " ab " sends "ab" to the task.
				activity.searchTask.execute(s.toString().trim());
			}
		} catch(Exception e) {
			Logger.error("搜索出错：" + e.getMessage(), e);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		Logger.info("beforeTextChanged,s:" + s + ",start:" + start + ",count:" + count + ",after:" + after);
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		Logger.info("afterTextChanged,s:" + s);
	}
}
