/*
 * Asks the server to add time for a task of the given type. On success, it stores the returned
 * stats in the app's task stats.
 */
package com.selteza.app.act.tasks;

import com.selteza.api.ApiClient;
import com.selteza.api.model.TaskListResult;
import com.selteza.app.Apps;
import com.selteza.app.util.LogUtil;

/**
 * 在后台为完成的分享任务增加时长, 并保存服务端返回的新统计
 */
class IncreaseTimeRunnable implements Runnable {

	final TaskActivity activity;
	private final String type;

	IncreaseTimeRunnable(TaskActivity activity, String type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void run() {
		TaskListResult result = new ApiClient().increaseTime(type);
		if (ApiClient.CODE_SUCCESS.equals(result.getCode())) {
			Apps.getInstance().dataManager.getTaskStats().setValues(result.stats);
		} else {
			// A failure is only logged, and the saved stats stay as they were.
			LogUtil.logWarn("increase time failed: " + result.getCode() + " " + result.getDescription());
		}
	}
}
