/*
 * On group expand, collapses the group that was playing and starts the new group's results from
 * index 0. A playingPosition of -1 means no group was playing before.
 */
package com.selteza.app.activities;

import android.widget.ExpandableListView;

import com.selteza.app.data.SearchState;

/**
 * 展开后监听
 */
class ListenGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final ListenActivity owner;
    ListenGroupExpandListener(ListenActivity owner) { this.owner = owner; }

    public void onGroupExpand(int groupPosition) {
        int lastExpanded = owner.playingPosition;
        owner.playingPosition = groupPosition;

        // The old group's page is reset to 0 before it collapses, so its controls redraw in the
        // initial state.
        if (lastExpanded != -1 && lastExpanded != groupPosition) {
            SearchState group = owner.adapter.getGroupItem(lastExpanded);
            group.setPage(0);
            owner.listView.collapseGroup(lastExpanded);
            owner.listView.invalidateViews();
        }

        // Re-expanding the group that is already playing leaves the play list and index untouched.
        if (lastExpanded != groupPosition) {
            // start playing.
            SearchState group2 = owner.adapter.getGroupItem(groupPosition);
            owner.playList = group2.getResults();
            owner.playIndex = 0;
            owner.playCurrent(false);
        }
    }
}
