/*
 * Immutable flower record list item. compareTo orders newer records first.
 */
package com.selteza.app.act.hearts.vo;

import java.util.Date;

/**
 * 一条鲜花记录, 新的在前
 */
public class FlowerRecordInfo implements ListItem {

	private final String userId;
	private final String nickname;
	private final String avatarUrl;
	private final int flowers;
	private final Date time;

	public FlowerRecordInfo(String userId, String nickname, String avatarUrl, int flowers, Date time) {
		this.userId = userId;
		this.nickname = nickname;
		this.avatarUrl = avatarUrl;
		this.flowers = flowers;
		this.time = time;
	}

	@Override
	public int getItemType() {
		// Reports type 3. RecordListAdapter maps every non-footer type to its record row.
		return 3;
	}

	public String getUserId() {
		return userId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public int getFlowers() {
		return flowers;
	}

	public Date getTime() {
		return time;
	}

	@Override
	public int compareTo(Object another) {
		Date other = another instanceof FlowerRecordInfo ? ((FlowerRecordInfo) another).time : null;
		if (time == null || other == null) {
			// Null times sort after real ones. Two nulls compare as equal, and an argument that is
			// not a record counts as null.
			return time == other ? 0 : (time == null ? 1 : -1);
		}
		// The result is negated so a later time comes first. If this record is newer,
		// Date.compareTo gives a positive value and the result is negative.
		return -time.compareTo(other);
	}
}
