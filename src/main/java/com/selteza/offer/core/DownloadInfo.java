/*
 * Shared record of one package download: a fixed source URL and target file, plus the state and
 * percent that DownloadTask writes and detail pages read.
 */
package com.selteza.offer.core;

import java.io.File;

/**
 * 一个安装包的下载信息. state: 0未下载 1下载中 2已下载 4已安装
 */
public class DownloadInfo {

	public final String packageName;
	public final String url;
	public final File file;
	public int state;
	public int progress;
	/** 是否已有详情页面在显示它的状态 */
	public boolean bound;

	public DownloadInfo(String packageName, String url, File file) {
		this.packageName = packageName;
		this.url = url;
		this.file = file;
	}
}
