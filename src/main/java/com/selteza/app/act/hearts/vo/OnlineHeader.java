/*
 * Header item holding a title and a packed list type in count. The static helpers split that count
 * into its parts.
 */
package com.selteza.app.act.hearts.vo;

/**
 * 在线列表的标题项. count为列表类型: 个位是要看的性别(1男 2女), 十位以上是列表模式(10在线 20最新发布).
 */
public class OnlineHeader implements ListItem {

	private int count;
	private String title;

	@Override
	public int getItemType() {
		return 1;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 取列表类型的一部分: part 1为性别(个位), part 2为列表模式(去掉个位); 为0时用默认值
	 */
	public static int getQueryCondition(int count, int part, int defaultValue) {
		// For example, with count 21, part 1 gives 1 and part 2 gives 20.
		int value = part == 1 ? count % 10 : count - count % 10;
		// A zero part, such as either part of count 0, falls back to defaultValue.
		return value > 0 ? value : defaultValue;
	}

	/**
	 * 列表模式是否为pageSize(最新发布列表)
	 */
	public static boolean isFullPage(int count, int pageSize) {
		// With pageSize 20, count 21 gives true and 11 gives false. Count 2 also gives true,
		// because its missing mode falls back to pageSize.
		return getQueryCondition(count, 2, pageSize) == pageSize;
	}
}
