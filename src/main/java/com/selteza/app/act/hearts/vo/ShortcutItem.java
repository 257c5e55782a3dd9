/*
 * Shortcut row item holding an icon, title texts, a description and a target page class. visible
 * starts true.
 */
package com.selteza.app.act.hearts.vo;

/**
 * 快捷入口项: 图标、标题、副标题、说明文字和要打开的页面
 */
public class ShortcutItem implements ListItem {

	private int icon;
	private String title;
	private String subtitle;
	private String desc;
	private Class<?> target;
	/**
	 * When false, HeartbeatAdapter collapses the row's content area.
	 */
	private boolean visible = true;

	@Override
	public int getItemType() {
		return 0;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(long desc) {
		// The number is stored as its decimal text, so 15 becomes "15".
		this.desc = String.valueOf(desc);
	}

	public Class<?> getTarget() {
		return target;
	}

	public void setTarget(Class<?> target) {
		this.target = target;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
