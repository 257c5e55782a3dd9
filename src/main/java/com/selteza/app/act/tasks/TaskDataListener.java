/*
 * When task statistics change, the owning activity redraws its sign-in section, then its share
 * section, and then refreshes the offer reward.
 */
package com.selteza.app.act.tasks;

import com.selteza.app.data.DataListener;

/**
 * 任务统计变化时刷新签到、分享和积分墙任务的显示
 */
class TaskDataListener extends DataListener {

	final TaskActivity activity;

	TaskDataListener(TaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskStatsChanged() {
		activity.updateSigninViews();
		activity.updateShareViews();
		activity.refreshOfferReward();
	}
}
