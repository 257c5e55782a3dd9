/*
 * Common list item type. compareTo defaults to 0, so items stay unordered unless a class overrides
 * it.
 */
package com.selteza.app.act.hearts.vo;

/**
 * 列表中的一项. 类型: 0快捷入口 1在线标题 2神秘连线分隔 3用户 4加载更多 6广告.
 * 同类的项可以排序, 默认不分先后.
 */
@SuppressWarnings("rawtypes")
public interface ListItem extends Comparable {

	int getItemType();

	@Override
	default int compareTo(Object another) {
		return 0;
	}
}
