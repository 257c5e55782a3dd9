package com.selteza.common.widget.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh library's loading layout (see PullToRefreshBase): the header that says
 * what releasing will do, with a "last updated" line under it.
 */
public class PullToRefreshLayout extends LinearLayout {

    private final TextView label;
    private final TextView subLabel;
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence releaseLabel = "释放立即刷新";
    private CharSequence refreshingLabel = "正在刷新...";

    public PullToRefreshLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        label = new TextView(context);
        subLabel = new TextView(context);
        subLabel.setVisibility(GONE);
        addView(label);
        addView(subLabel);
        label.setText(pullLabel);
    }

    public void setPullLabel(CharSequence text) {
        pullLabel = text;
    }

    public void setReleaseLabel(CharSequence text) {
        releaseLabel = text;
    }

    public void setRefreshingLabel(CharSequence text) {
        refreshingLabel = text;
    }

    public void setLastUpdatedLabel(CharSequence text) {
        subLabel.setText(text);
        subLabel.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    void show(PullToRefreshBase.State state) {
        switch (state) {
        case RELEASE_TO_REFRESH:
            label.setText(releaseLabel);
            break;
        case REFRESHING:
            label.setText(refreshingLabel);
            break;
        default:
            label.setText(pullLabel);
            break;
        }
    }
}
