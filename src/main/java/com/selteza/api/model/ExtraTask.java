/*
 * Extra task entry parsed from the extras reply, sortable by id.
 */
package com.selteza.api.model;

/**
 * 积分墙应用的追加任务: status 0未开始 1今日可完成 2已完成, addTime为奖励分钟数
 */
public class ExtraTask implements Comparable<ExtraTask> {

	public int id;
	public String title;
	public int status;
	public int addTime;

	@Override
	public int compareTo(ExtraTask another) {
		// Compares without subtraction, so extreme ids cannot overflow; ids 3 and 7 give -1.
		return id < another.id ? -1 : (id == another.id ? 0 : 1);
	}

	@Override
	public String toString() {
		return "id:" + id + ",title:" + title + ",status:" + status + ",addTime:" + addTime;
	}
}
