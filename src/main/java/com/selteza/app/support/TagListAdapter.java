/*
 * Lists UserTag items as check boxes and stores each choice on the tag itself with setSelected.
 * getSelectedTags reads those flags back, so the selection lives in the model objects rather than
 * the views and survives row recycling.
 */
package com.selteza.app.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.selteza.api.model.UserTag;
import com.selteza.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可多选的标签列表
 */
public class TagListAdapter extends BaseAdapter {

	private final Context context;
	private final List<UserTag> tags;

	public TagListAdapter(Context context, List<UserTag> tags) {
		this.context = context;
		this.tags = tags;
	}

	/**
	 * 已选中的标签
	 */
	public List<UserTag> getSelectedTags() {
		// Returns a new list in the adapter's order; it is empty when nothing is checked.
		List<UserTag> selected = new ArrayList<UserTag>();
		for (UserTag tag : tags) {
			if (tag.isSelected()) {
				selected.add(tag);
			}
		}
		return selected;
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public UserTag getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from the tag ids rather than from positions.
		return tags.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView == null
				? LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false) : convertView;
		final UserTag tag = getItem(position);
		CheckBox check = (CheckBox) view.findViewById(R.id.item_check);
		// Clearing the old listener first stops setChecked below from writing this tag's state
		// into the tag this recycled row showed before.
		check.setOnCheckedChangeListener(null);
		check.setText(tag.getName());
		check.setChecked(tag.isSelected());
		check.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(android.widget.CompoundButton button, boolean checked) {
				// Captures this row's tag, so a later click updates the right item.
				tag.setSelected(checked);
			}
		});
		return view;
	}
}
