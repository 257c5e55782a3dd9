/*
 * Switches the talk screen between its history page (pager item 0) and its contact page (item 1)
 * when a tab radio is checked. The checked tab turns white, the other takes the theme color, and
 * the keypad is then collapsed.
 */
package com.selteza.app.activities;

import android.widget.RadioGroup;

import com.selteza.app.R;

class TalkTabCheckListener implements
        RadioGroup.OnCheckedChangeListener {

    final TalkActivity activity;

    /**
     * Create a TalkTabCheckListener instance.
     *
     */
    TalkTabCheckListener(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id changes no tab, but the keypad still collapses.
        switch (checkedId) {
            case R.id.talk_history_rdo:
                activity.historyRadio.setTextColor(activity.getResources().getColor(R.color.white));
                activity.contactRadio.setTextColor(activity.getResources().getColor(R.color.theme_color_1));
                activity.talkPager.setCurrentItem(0);
                break;
            case R.id.talk_contact_rdo:
                activity.contactRadio.setTextColor(activity.getResources().getColor(R.color.white));
                activity.historyRadio.setTextColor(activity.getResources().getColor(R.color.theme_color_1));
                activity.talkPager.setCurrentItem(1);
                break;
        }

        activity.collapseKeypadIfShown();
    }
}
