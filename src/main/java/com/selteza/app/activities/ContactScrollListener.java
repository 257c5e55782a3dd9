/*
 * Keeps the pinned letter title above the contact list in step with scrolling, reading sections
 * from the fragment's section indexer. When the top row changes, the title is put back in place
 * and given that row's letter. When the next section starts right below the top row, a negative
 * top margin lets that section push the title up. The last top row is kept in the fragment's
 * currentSection.
 */
package com.selteza.app.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 滚动时候的一些处理
 */
class ContactScrollListener implements AbsListView.OnScrollListener {
    final TalkContactFragment fragment;

    /**
     * Create a ContactScrollListener instance.
     *
     */
    ContactScrollListener(TalkContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int section, nextSection, position, nextSectionPosition;

        // The first visible list row is one ahead of the adapter index, so it is shifted back by
        // one and clamped at zero.
        firstVisibleItem = (firstVisibleItem - 1 < 0) ? 0 : firstVisibleItem - 1;

        section = fragment.sectionIndexer.getSectionForPosition(firstVisibleItem);// 获取这一项的分区
        nextSection = fragment.sectionIndexer.getSectionForPosition(firstVisibleItem + 1);// 获取下一项的分区
        nextSectionPosition = fragment.sectionIndexer.getPositionForSection(nextSection);

        position = firstVisibleItem ;


        if (position != fragment.currentSection) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) fragment.titleLayout.getLayoutParams();
            mlp.topMargin = 0;
            fragment.titleLayout.setLayoutParams(mlp);

            // The section index picks a letter from the same alphabet the indexer uses, so section
            // 0 shows "# " and section 1 shows "A ".
            fragment.titleText.setText(String.valueOf("#ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(section)) + ' ');
        }

        if (nextSectionPosition == (position + 1)) {//有一个新分区到了头部
            View childView = view.getChildAt(0);
            if (childView != null) {
                int titleHeight = fragment.titleLayout.getHeight();
                int bottom = childView.getBottom();
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fragment.titleLayout.getLayoutParams();
                // When the top row's bottom edge rises above the title's height, the title moves
                // up by the overlap: a title height of 40 and a bottom of 25 give a top margin of
                // -15.
                if (bottom < titleHeight) {
                    float pushedDistance = bottom - titleHeight;
                    lp.topMargin = (int) pushedDistance;
                    fragment.titleLayout.setLayoutParams(lp);
                } else {
                    if (lp.topMargin != 0) {
                        lp.topMargin = 0;
                        fragment.titleLayout.setLayoutParams(lp);
                    }
                }
            }
        }
        fragment.currentSection = position;
    }
}
