/*
 * Scrolls the contact list to the first contact of the letter touched on the side bar.
 */
package com.selteza.app.activities;

import android.widget.ListView;

import com.selteza.app.widget.SideBar;

/**
 * 侧边栏字母滚动监听
 */
class ContactSideBarListener implements
        SideBar.OnTouchingLetterChangedListener {
    final TalkContactFragment fragment;

    /**
     * Create a ContactSideBarListener instance.
     *
     */
    ContactSideBarListener(TalkContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchingLetterChanged(String letter, int index) {
        int position = fragment.sectionIndexer.getPositionForSection(index);
        // One is added because list positions run one ahead of adapter indices: a section starting
        // at index 4 selects list row 5.
        int itemPosition = position + 1;

        ((ListView) fragment.contactsListView.getRefreshableView()).setSelection(itemPosition);
    }
}
