/*
 * Reacts to each change of the number typed on the T9 keypad. It restyles the parent activity's
 * bottom call button and shows or hides it. It then cancels any running search and either clears
 * the results or starts a new SearchTask for the number. All of this is skipped when TalkActivity
 * has no parent activity or the parent has no call button.
 */
package com.selteza.app.activities;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.selteza.app.R;
import com.selteza.app.util.Logger;
import com.selteza.app.util.StringUtils;
import com.selteza.app.widget.T9KeypadView;

class T9SearchListener implements T9KeypadView.OnPhoneChangedListener {

    final TalkActivity activity;

    /**
     * Create a T9SearchListener instance.
     *
     */
    T9SearchListener(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneChanged(String phone, boolean isFree, String company) {
        Activity mainActivity = activity.getParent();
        if (mainActivity != null) {
            Button callBtn = (Button) mainActivity.findViewById(R.id.bottom_call_btn);
            if (callBtn != null) {
                if (isFree && company == "CMCC") {
                    callBtn.setBackgroundResource(R.drawable.selector_call_free_btn);
                    callBtn.setText(activity.getResources().getString(R.string.bottom_call_free_btn));
                } else {
                    callBtn.setBackgroundResource(R.drawable.selector_call_normal_btn);
                    callBtn.setText(activity.getResources().getString(R.string.bottom_call_normal_btn));
                }

                // The button style is set first even for a blank number, and the button is then
                // hidden.
                if (StringUtils.isBlank(phone)) {
                    callBtn.setVisibility(View.GONE);
                } else {
                    callBtn.setVisibility(View.VISIBLE);
                }

                try {
                    // The previous task is cancelled, with interruption allowed, and dropped
                    // before a new one starts, so an older number's search is told to stop before
                    // the newer search runs.
                    if (activity.searchTask != null) {
                        activity.searchTask.cancel(true);
                        activity.searchTask = null;
                    }

                    if (StringUtils.isBlank(phone)) {
                        // An empty number clears the adapter's results and hides the result list
                        // instead of searching.
                        activity.searchAdapter.setResults(null);
                        activity.searchAdapter.notifyDataSetChanged();
                        activity.searchList.setVisibility(View.GONE);
                    } else {
                        activity.searchTask = activity.new SearchTask();
                        activity.searchTask.execute(phone);
                    }

                } catch (Exception ex) {
                    Logger.error("搜索出错：" + ex.getMessage(), ex);
                }
            }
        }

    }
}
