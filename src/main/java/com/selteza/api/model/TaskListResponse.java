/*
 * Reply of the extras call; tasks is null when the reply has none.
 */
package com.selteza.api.model;

import java.util.List;

/**
 * 积分墙应用的追加任务列表
 */
public class TaskListResponse extends BaseResult {

	public List<ExtraTask> tasks;
}
