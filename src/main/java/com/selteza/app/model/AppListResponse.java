/*
 * Server reply carrying the recommended apps on top of the common result fields.
 */
package com.selteza.app.model;

import com.selteza.api.model.BaseResult;

/**
 * 推荐应用列表
 */
public class AppListResponse extends BaseResult {

	private AppInfo[] apps;

	public AppInfo[] getApps() {
		return apps;
	}
}
