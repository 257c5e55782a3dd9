/*
 * When an offer app is installed, logs its package and reloads the shared task stats, whose
 * callbacks then refresh.
 */
package com.selteza.app.common;

import com.selteza.app.data.AppData;
import com.selteza.app.util.LogUtil;

/**
 * 积分墙事件: 积分墙应用安装后重新读取任务统计(积分墙可得时长随之变化)
 */
public class OfferListener {

	public void onInstalled(String packageName) {
		LogUtil.logInfo("offer app installed: " + packageName);
		AppData.getInstance().getTaskStats().reload();
	}
}
