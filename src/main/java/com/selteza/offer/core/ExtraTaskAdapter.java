/*
 * Feeds a list view with ExtraTask rows. A null list becomes an empty one, so the count is 0
 * rather than a failure. getView reuses the row it is passed or inflates a new one, then fills in
 * the title, the add time formatted into a string resource, and "done" for status 2 or "to do" for
 * any other status.
 */
package com.selteza.offer.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selteza.api.model.ExtraTask;
import com.selteza.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分墙应用的追加任务列表: 标题、奖励时长和完成状态
 */
public class ExtraTaskAdapter extends BaseAdapter {

	private final Context context;
	private List<ExtraTask> items;

	public ExtraTaskAdapter(Context context, List<ExtraTask> items) {
		this.context = context;
		this.items = items == null ? new ArrayList<ExtraTask>() : items;
	}

	public List<ExtraTask> getItems() {
		return items;
	}

	/**
	 * Does not call notifyDataSetChanged; the caller must do that for the list to redraw.
	 */
	public void setItems(List<ExtraTask> items) {
		this.items = items == null ? new ArrayList<ExtraTask>() : items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ExtraTask getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from task.id, not from the position.
		return items.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// attachToRoot is false because the list view adds the row itself.
			view = LayoutInflater.from(context).inflate(R.layout.offer_item_extra_task, parent, false);
		}
		ExtraTask task = getItem(position);
		((TextView) view.findViewById(R.id.txt_extra_title)).setText(task.title);
		((TextView) view.findViewById(R.id.txt_extra_time))
				.setText(String.format(context.getString(R.string.offer_extra_add_time), task.addTime));
		((TextView) view.findViewById(R.id.txt_extra_status)).setText(task.status == 2
				? R.string.offer_extra_status_done : R.string.offer_extra_status_todo);
		return view;
	}
}
