/*
 * Selectable tag from the tags reply, ordered by id.
 */
package com.selteza.api.model;

/**
 * 个人标签(特异功能), 按id排序
 */
public class UserTag implements Comparable<UserTag> {

	private int id;
	private String name;
	/** 仅客户端使用: 是否选中 */
	private transient boolean selected;

	public UserTag() {
	}

	/**
	 * Builds a tag locally; selected starts false either way.
	 */
	public UserTag(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public int compareTo(UserTag another) {
		// Equal ids compare as 0 even when the names differ; ids 2 and 2 give 0.
		return id < another.id ? -1 : (id == another.id ? 0 : 1);
	}
}
