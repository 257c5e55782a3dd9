/*
 * One picture in a post. A local picture has a big file and a thumbnail file, and a remote one has
 * only URLs. When both are set, the files win, and the getters then return absolute paths.
 */
package com.selteza.app.act.users.vo;

import java.io.File;

/**
 * 动态中的一张图片: 本地图片有大图和缩略图文件, 服务端图片只有地址
 */
public class DynamicImage {

	private File bigFile;
	private File thumbFile;
	private String bigUrl;
	private String thumbUrl;

	public boolean isRemote() {
		// For example, a null bigFile with bigUrl set counts as remote. Once a big file is set,
		// the image counts as local even if a URL remains.
		return bigFile == null && bigUrl != null;
	}

	/** 大图地址, 本地图片为文件路径 */
	public String getBigUrl() {
		return bigFile != null ? bigFile.getAbsolutePath() : bigUrl;
	}

	/** 缩略图地址, 本地图片为文件路径 */
	public String getThumbUrl() {
		return thumbFile != null ? thumbFile.getAbsolutePath() : thumbUrl;
	}

	public File getBigFile() {
		return bigFile;
	}

	public void setBigFile(File bigFile) {
		this.bigFile = bigFile;
	}

	public File getThumbFile() {
		return thumbFile;
	}

	public void setThumbFile(File thumbFile) {
		this.thumbFile = thumbFile;
	}
}
