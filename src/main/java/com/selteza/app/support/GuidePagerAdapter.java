/*
 * Serves a fixed list of ready-made views as ViewPager pages, adding a view to the pager when its
 * page is created and removing it when the page is destroyed. The view itself is the page key, so
 * isViewFromObject only needs an identity check.
 */
package com.selteza.app.support;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以固定的View列表为页面
 */
public class GuidePagerAdapter extends PagerAdapter {

	private final List<View> views;

	public GuidePagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view is added each time its page is created, so it must not already have a parent;
		// list order sets page order.
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
