/*
 * Started later on the activity's thread, it creates a new MonitorExtrasTask, keeps it in
 * activity.monitorTask and runs it over the given tasks, unless the page is already finishing.
 */
package com.selteza.offer;

import com.selteza.api.model.ExtraTask;

import java.util.List;

/**
 * 启动追加任务状态监控
 */
class MonitorRunnable implements Runnable {

	private final OfferDetialActivity activity;
	private final List<ExtraTask> tasks;

	MonitorRunnable(OfferDetialActivity activity, List<ExtraTask> tasks) {
		this.activity = activity;
		this.tasks = tasks;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		if (activity.isFinishing()) {
			return;
		}
		activity.monitorTask = activity.new MonitorExtrasTask();
		activity.monitorTask.execute(tasks);
	}
}
