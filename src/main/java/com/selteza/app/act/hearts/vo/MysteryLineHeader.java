/*
 * Separator item of type 2, drawn by HeartbeatAdapter with its divider layout.
 */
package com.selteza.app.act.hearts.vo;

/**
 * 神秘连线入口下的分隔项
 */
public class MysteryLineHeader implements ListItem {

	@Override
	public int getItemType() {
		return 2;
	}
}
