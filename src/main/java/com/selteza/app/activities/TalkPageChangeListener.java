/*
 * Keeps the call history screen's controls in step with the ViewPager. On each page change it
 * checks the matching tab, collapses the keypad, and sets which of the trash button, multi-select
 * bars and tab strip are visible. On page 0, multiChoiceMode (cleared by
 * TalkExitEditClickListener) chooses between the two layouts. The scroll callbacks do nothing.
 */
package com.selteza.app.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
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

    public void onPageSelected(int position) {
        ((RadioButton) this.activity.switchGroup.getChildAt(position)).setChecked(true);
        this.activity.collapseKeypadIfShown();
        // Page 0 shows either the multi-select bars or the trash button. The tab strip goes
        // INVISIBLE, which keeps its space. Other pages hide all of these with GONE and show the
        // tabs.
        if (position == 0) {
            if (this.activity.multiChoiceMode) {
                if (this.activity.multiBar.getVisibility() != View.VISIBLE) {
                    this.activity.multiBar.setVisibility(View.VISIBLE);
                }
                if (this.activity.multiBottomBar.getVisibility() != View.VISIBLE) {
                    this.activity.multiBottomBar.setVisibility(View.VISIBLE);
                }
                this.activity.switchGroup.setVisibility(View.INVISIBLE);
            } else {
                // In normal mode on page 0, the tab strip keeps whatever visibility it already
                // had.
                if (this.activity.trashBtn.getVisibility() == View.VISIBLE) {
                    return;
                }
                this.activity.trashBtn.setVisibility(View.VISIBLE);
            }
        } else {
            // The check only skips a redundant call. The three GONE calls below always run on
            // pages other than 0.
            if (this.activity.switchGroup.getVisibility() != View.VISIBLE) this.activity.switchGroup.setVisibility(View.VISIBLE);
            this.activity.multiBar.setVisibility(View.GONE);
            this.activity.multiBottomBar.setVisibility(View.GONE);
            this.activity.trashBtn.setVisibility(View.GONE);
        }
    }
}
