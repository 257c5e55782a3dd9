/*
 * Pages through a list of ImageInfo, creating one ImagePageFragment per position from its image
 * address. The list is held by reference, and removeImage both edits it and asks the pager to
 * refresh.
 */
package com.selteza.app.support;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selteza.api.model.ImageInfo;

import java.util.List;

/**
 * 图片查看页的适配器, 每页显示一张大图
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

	private final List<ImageInfo> images;

	public ImagePagerAdapter(FragmentManager fm, List<ImageInfo> images) {
		super(fm);
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Fragment getItem(int position) {
		return ImagePageFragment.newInstance(images.get(position).getImageUrl());
	}

	/**
	 * 删除后页面重新创建
	 */
	@Override
	public int getItemPosition(Object object) {
		// After a removal, e.g. of page 2 of 5, every page is rebuilt, so the later pages move
		// down instead of showing stale images.
		return POSITION_NONE;
	}

	/**
	 * 位置超出范围时为null
	 */
	public ImageInfo getImageInfo(int position) {
		// E.g. -1 or size() give null rather than throwing.
		return position >= 0 && position < images.size() ? images.get(position) : null;
	}

	public void removeImage(int position) {
		// Edits the caller's own list; an out-of-range position throws here.
		images.remove(position);
		notifyDataSetChanged();
	}
}
