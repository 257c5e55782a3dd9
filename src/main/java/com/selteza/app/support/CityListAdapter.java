/*
 * Shows provinces as expandable groups and their cities as children, both read from the City list
 * given to the constructor. getGroupView and getChildView inflate or reuse a row through bind,
 * which only sets the item_title text. Each child row gets a fresh click listener that looks up
 * the province and city names at click time and passes them to the registered listener, if any.
 * The province list is held by reference, so changes to it appear once the view refreshes.
 */
package com.selteza.app.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selteza.app.R;
import com.selteza.app.model.area.City;

import java.util.List;

/**
 * 省份(组)与城市(子项)列表; 点击城市时通知监听器
 */
public class CityListAdapter extends BaseExpandableListAdapter {

	/**
	 * 城市选择监听
	 */
	public interface OnCitySelectListener {
		public void onCitySelect(String province, String city);
	}

	/**
	 * Used only to get a LayoutInflater.
	 */
	private final Context context;
	private final List<City> provinces;
	/**
	 * Optional and read at click time, so setting it after the list is shown still takes effect.
	 */
	private OnCitySelectListener listener;

	public CityListAdapter(Context context, List<City> provinces) {
		this.context = context;
		this.provinces = provinces;
	}

	public void setOnCitySelectListener(OnCitySelectListener listener) {
		this.listener = listener;
	}

	@Override
	public int getGroupCount() {
		return provinces.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return provinces.get(groupPosition).getCities().size();
	}

	@Override
	public City getGroup(int groupPosition) {
		return provinces.get(groupPosition);
	}

	@Override
	public City getChild(int groupPosition, int childPosition) {
		return provinces.get(groupPosition).getCities().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are the positions themselves; a child id repeats across groups, and
		// BaseExpandableListAdapter combines it with the group id to form a unique combined id.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return bind(R.layout.item_city_group, getGroup(groupPosition).getName(), convertView, parent);
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		View view = bind(R.layout.item_city_child, getChild(groupPosition, childPosition).getName(), convertView,
				parent);
		// Rows are recycled, so the listener is replaced on every bind to capture the current
		// positions rather than those of the row's earlier use.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCitySelect(getGroup(groupPosition).getName(),
							getChild(groupPosition, childPosition).getName());
				}
			}
		});
		return view;
	}

	private View bind(int layout, String name, View convertView, ViewGroup parent) {
		// A recycled view is reused as passed; group and child rows come from different layouts,
		// but both must contain item_title.
		View view = convertView == null ? LayoutInflater.from(context).inflate(layout, parent, false) : convertView;
		((TextView) view.findViewById(R.id.item_title)).setText(name);
		return view;
	}
}
