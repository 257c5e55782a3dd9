/*
 * Pages through a list of image-text posts, one ImagePageFragment per post, built from that post's
 * image URL. As a state pager adapter, it may destroy off-screen fragments and keep only their
 * saved state. A null list becomes empty, which gives zero pages.
 */
package com.selteza.app.act.users;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selteza.app.act.users.vo.ImageTextDynamic;

import java.util.ArrayList;

/**
 * 图文动态的图片页
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

	private final ArrayList<ImageTextDynamic> dynamics;

	public ImagePagerAdapter(FragmentManager fm, ArrayList<ImageTextDynamic> dynamics) {
		super(fm);
		this.dynamics = dynamics == null ? new ArrayList<ImageTextDynamic>() : dynamics;
	}

	public ImageTextDynamic getDynamicAt(int index) {
		// Lets the host read the post behind a given page index.
		return dynamics.get(index);
	}

	@Override
	public int getCount() {
		return dynamics.size();
	}

	@Override
	public Fragment getItem(int position) {
		return ImagePageFragment.newInstance(dynamics.get(position).getImageUrl());
	}
}
