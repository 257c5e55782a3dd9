/*
 * Reply of the dynamics call; count is the total number of entries, not the size of this page's
 * list.
 */
package com.selteza.api.model;

import java.util.List;

/**
 * 个人动态相册: 本页内容与总条数
 */
public class DynamicResult extends BaseResult {

	private List<DynamicAlbumContent> list;
	private int count;

	public List<DynamicAlbumContent> getList() {
		return list;
	}

	public int getCount() {
		return count;
	}
}
