/*
 * Pager adapter that serves pages from a caller-supplied list of fragments, using list order as
 * the page index and list size as the page count.
 */
package com.selteza.app.calllog2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Set only by the two-argument constructor.
	 */
	private List<Fragment> fragments;

	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int index) {
		return fragments.get(index);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
