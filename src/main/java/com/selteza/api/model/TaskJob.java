/*
 * Earn-time task entry from the jobs reply; toString prints all four fields on one line.
 */
package com.selteza.api.model;

/**
 * 赚时长任务: type 1通话详单 2完善信息, status -1无效 0未完成 1已完成, reward为可得分钟数
 */
public class TaskJob {

	public int type;
	public int status;
	public String name;
	public long reward;

	@Override
	public String toString() {
		return "type:" + type + ",status:" + status + ",name:" + name + ",reward:" + reward;
	}
}
