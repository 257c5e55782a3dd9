/*
 * Reply of the jobs and increase calls; Gson turns the JSON object keys of stats into Long values.
 */
package com.selteza.api.model;

import java.util.List;
import java.util.Map;

/**
 * 任务列表与任务统计值(键同AppData.TaskStats)
 */
public class TaskListResult extends BaseResult {

	public List<TaskJob> jobs;

	public Map<Long, Long> stats;
}
