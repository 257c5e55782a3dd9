/*
 * Keeps at most one province expanded. When a group opens, the previously open group is collapsed,
 * and the new position is remembered.
 */
package com.selteza.app.activities;

import android.widget.ExpandableListView;

/**
 * 同时只展开一个省份
 */
class CityGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final SelectCityActivity activity;

	CityGroupExpandListener(SelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// A negative selectedGroup means none is open, and expanding the same group collapses
		// nothing. For example, with group 2 open, expanding 5 collapses 2 and stores 5.
		if (activity.selectedGroup >= 0 && activity.selectedGroup != groupPosition) {
			activity.cityListView.collapseGroup(activity.selectedGroup);
		}
		activity.selectedGroup = groupPosition;
	}
}
