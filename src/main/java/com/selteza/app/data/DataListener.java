package com.selteza.app.data;

import com.selteza.api.model.UserInfo2;

/**
 * AppData变化的监听器, 子类只覆盖关心的回调. 回调在主线程上执行.
 */
public class DataListener {

	/** 在线列表类型(性别+列表模式)变化 */
	public void onTypeChanged(int type) {
	}

	/** 当前用户资料变化 */
	public void onUserInfoChanged(UserInfo2 user) {
	}

	/** 任务统计或分享内容变化 */
	public void onTaskStatsChanged() {
	}
}
