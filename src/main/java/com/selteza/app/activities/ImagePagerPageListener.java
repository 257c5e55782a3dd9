package com.selteza.app.activities;

import android.support.v4.view.ViewPager;

import com.selteza.app.R;

/**
 * Shows "page of count" in the indicator when another picture is selected.
 */
class ImagePagerPageListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * Keeps ImagePagerActivity's indicator text in step with the selected page.
     */
    final ImagePagerActivity activity;

    ImagePagerPageListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicatorView.setText(activity.getString(R.string.image_viewpager_indicator,
                position + 1, activity.viewPager.getAdapter().getCount()));
    }
}
