/*
 * Describes one recommended app through read-only fields: name, package, description, icon address
 * and download address.
 */
package com.selteza.app.model;

/**
 * 推荐应用
 */
public class AppInfo {

	private String name;
	private String packageName;
	private String description;
	private String iconUrl;
	private String url;

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getDescription() {
		return description;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	/** 安装包下载地址 */
	public String getUrl() {
		return url;
	}
}
