package com.selteza.app.activities;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class TalkPageChangeListener implements ViewPager.OnPageChangeListener {
    final TalkActivity activity;

    TalkPageChangeListener(TalkActivity paramTalkActivity) {
        this.activity = paramTalkActivity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the tab radio buttons in sync with the pager, so a switchGroup child index must equal
     * its page index.
     */
    public void onPageSelected(int position) {
        ((RadioButton) this.activity.switchGroup.getChildAt(position)).setChecked(true);
        // The keypad collapses on every page change.
        this.activity.collapseKeypadIfShown();
        // Page 0 shows either the multi-select bars or the trash button. The tab strip uses 4
        // (INVISIBLE), which keeps its space. Other pages hide all of these with 8 (GONE) and show
        // the tabs.
        if (position == 0) {
            if (this.activity.multiChoiceMode) {
                if (this.activity.multiBar.getVisibility() != 0) {
                    this.activity.multiBar.setVisibility(0);
                }
                if (this.activity.multiBottomBar.getVisibility() != 0) {
                    this.activity.multiBottomBar.setVisibility(0);
                }
                this.activity.switchGroup.setVisibility(4);
            } else {
                if (this.activity.trashBtn.getVisibility() == 0) {
                    // Trash already visible means nothing else needs changing.
                    return;
                }
                this.activity.trashBtn.setVisibility(0);
            }
        } else {
            if (this.activity.switchGroup.getVisibility() != 0) this.activity.switchGroup.setVisibility(0);
            this.activity.multiBar.setVisibility(8);
            this.activity.multiBottomBar.setVisibility(8);
            this.activity.trashBtn.setVisibility(8);
        }
    }
}
