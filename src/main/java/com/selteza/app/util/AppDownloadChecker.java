/*
 * Works out where a recommended app's package file is kept and whether a non-empty file is there.
 */
package com.selteza.app.util;

import java.io.File;

/**
 * 推荐应用的安装包是否已下载
 */
public class AppDownloadChecker {

	/**
	 * 推荐应用安装包的保存位置
	 */
	public static File getApkFile(String packageName) {
		File dir = FileUtil.getStorageDir();
		// Null when no storage directory is available, which isDownloaded treats as not
		// downloaded.
		return dir == null ? null : new File(dir, packageName + ".apk");
	}

	public static boolean isDownloaded(String packageName) {
		File file = getApkFile(packageName);
		// A zero-length file counts as not downloaded.
		return file != null && file.isFile() && file.length() > 0;
	}
}
